// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** A biped: head, hat, body, two arms, two legs. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, f_102811_, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head"); hat = root.m_171324_("hat"); body = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm"); leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg"); leftLeg = root.m_171324_("left_leg");
    }

    private static CubeListBuilder box(int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        return CubeListBuilder.m_171558_().m_171514_(u, v).addBox(x, y, z, w, h, d, def);
    }

    /** The standard biped mesh, cubes grown by def, everything lowered by yOffset. */
    public static MeshDefinition m_170681_(CubeDeformation def, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.m_171576_();
        r.m_171599_("head", box(0, 0, -4, -8, -4, 8, 8, 8, def), PartPose.m_171419_(0, yOffset, 0));
        r.m_171599_("hat", box(32, 0, -4, -8, -4, 8, 8, 8, def.extend(0.5f)), PartPose.m_171419_(0, yOffset, 0));
        r.m_171599_("body", box(16, 16, -4, 0, -2, 8, 12, 4, def), PartPose.m_171419_(0, yOffset, 0));
        r.m_171599_("right_arm", box(40, 16, -3, -2, -2, 4, 12, 4, def), PartPose.m_171419_(-5, 2 + yOffset, 0));
        // The left arm and left leg reuse the right limbs' texture area without mirroring, where
        // Minecraft mirrors them.
        r.m_171599_("left_arm", box(40, 16, -1, -2, -2, 4, 12, 4, def), PartPose.m_171419_(5, 2 + yOffset, 0));
        r.m_171599_("right_leg", box(0, 16, -2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(-1.9f, 12 + yOffset, 0));
        r.m_171599_("left_leg", box(0, 16, -2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(1.9f, 12 + yOffset, 0));
        return mesh;
    }

    /** Head look (degrees to radians) and a cosine walk swing of arms and legs. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        head.f_104203_ = headPitch * ((float) Math.PI / 180f);
        hat.f_104204_ = head.f_104204_; hat.f_104203_ = head.f_104203_;
        float swing = Mth.m_14089_(limbSwing * 0.6662f) * limbSwingAmount;
        f_102811_.f_104203_ = -swing; leftArm.f_104203_ = swing;
        // Arm roll is zeroed and ageInTicks goes unused; Minecraft adds an idle arm sway from
        // ageInTicks here and also handles crouching, riding, arm poses and attack swings.
        f_102811_.f_104205_ = 0; leftArm.f_104205_ = 0;
        rightLeg.f_104203_ = 1.4f * swing; leftLeg.f_104203_ = -1.4f * swing;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : List.of(head, hat, body, f_102811_, leftArm, rightLeg, leftLeg)) p.m_104306_(pose, out, light, overlay, r, g, b, a);
    }
}
