/*
 * Draws each quest NPC with an NpcModel built from the LAYER layer and always returns the same
 * texture, whatever the entity's state.
 */
package com.fenrebex.client;

import com.fenrebex.QuestNpcEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class NpcRenderer extends MobRenderer<QuestNpcEntity, NpcModel> {

    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fenrebex", "quest_npc"), "main");
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("fenrebex", "textures/entity/quest_npc.png");

    public NpcRenderer(EntityRendererProvider.Context ctx) {
        // The 0.5F is MobRenderer's shadow radius.
        super(ctx, new NpcModel(ctx.m_174023_(LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(QuestNpcEntity entity) { return TEXTURE; }
}
