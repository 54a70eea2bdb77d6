/*
 * Renders one boss type. The model is baked from that type's layer in ClientSetup and scaled
 * uniformly by the type's scale. It is textured from textures/entity/<id>.png, with the glow layer
 * from <id>_glow.png drawn on top.
 */
package com.fenrebex.client;

import com.fenrebex.BossEntity;
import com.fenrebex.BossType;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BossRenderer extends MobRenderer<BossEntity, BossModel> {
    private final BossType type;
    private final ResourceLocation texture;

    public BossRenderer(EntityRendererProvider.Context ctx, BossType type) {
        // Shadow radius scales with the boss; scale 2 gives 1.0.
        super(ctx, new BossModel(ctx.m_174023_(ClientSetup.layer(type))), 0.5f * type.scale);
        this.type = type;
        this.texture = new ResourceLocation("fenrebex", "textures/entity/" + type.id + ".png");
        // couche lumineuse fullbright
        this.m_115326_(new BossGlowLayer(this,
                new ResourceLocation("fenrebex", "textures/entity/" + type.id + "_glow.png")));
    }

    @Override
    protected void m_7546_(BossEntity e, PoseStack pose, float partialTick) {
        // Only the pose is scaled, so one model and texture per type serve any size.
        pose.m_85841_(type.scale, type.scale, type.scale);
    }

    @Override
    public ResourceLocation m_5478_(BossEntity e) {
        return texture;
    }
}
