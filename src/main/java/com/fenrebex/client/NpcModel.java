/*
 * Builds the quest NPC's model from the base humanoid mesh, adding boxes to the parts looked up as
 * "head", "body" and "right_arm" so they move with those limbs. After the base pose is applied
 * each frame, two fields of the right arm are overwritten.
 */
package com.fenrebex.client;

import com.fenrebex.QuestNpcEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** Elder wizard in robes, carrying a staff topped with an orb. */
public class NpcModel extends HumanoidModel<QuestNpcEntity> {

    public NpcModel(ModelPart root) { super(root); }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition r = mesh.m_171576_();
        PartDefinition head = r.m_171597_("head");
        PartDefinition body = r.m_171597_("body");
        PartDefinition rightArm = r.m_171597_("right_arm");

        // These three values are shared arguments to the ModelUtil calls below, so changing one
        // moves every box that passes it.
        int robe = 32, dark = 46, beard = 48;

        // Hat: brim + tall cone built from a few stacked boxes
        ModelUtil.block(head, "brim", 0, robe, -6, -9, -6, 12, 1, 12);
        // The hat stacks upward from the brim at y -9: hat1 spans -13 to -9, and hat2 spans -17 to
        // -13. The widths narrow 12, 8, 6, 3, 2 up to the tip, so each y and height must change
        // together to keep the tiers touching.
        ModelUtil.block(head, "hat1", 0, dark, -4, -13, -4, 8, 4, 8);
        ModelUtil.block(head, "hat2", 0, dark, -3, -17, -3, 6, 4, 6);
        ModelUtil.rot(head, "hat3", 0, dark, -1.5F, -4, -1.5F, 3, 4, 3, 0, -17, 0, 0, 0, 0.35F);
        ModelUtil.rot(head, "hat4", 0, dark, -1.0F, -3, -1.0F, 2, 3, 2, 1.4F, -20, 0, 0, 0, 0.8F);
        // Beard
        ModelUtil.block(head, "beard", beard, robe, -3, -3, -4.6F, 6, 7, 1);

        // Robe skirt + cape
        ModelUtil.block(body, "skirt", 0, robe, -4.5F, 11, -2.7F, 9, 9, 5.4F);
        ModelUtil.block(body, "cape", 0, robe, -5, 0.5F, 2.1F, 10, 16, 1);
        ModelUtil.block(body, "collar", 0, robe, -4.5F, -0.5F, -2.5F, 9, 2, 5);

        // Staff gripped in the right hand with an orb
        ModelUtil.block(rightArm, "staff", 0, robe, -1, -14, -4, 1, 28, 1);
        ModelUtil.block(rightArm, "orb", 0, dark, -2, -18, -5, 3, 3, 3);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(QuestNpcEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // These assignments come after super, so on every frame they replace whatever the base
        // call set in these two fields.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Staff arm raised slightly
        this.f_102811_.f_104203_ = -0.3F;
        this.f_102811_.f_104205_ = 0.06F;
    }
}
