/*
 * Draws the parent boss model again with its glow texture. EyesLayer takes the render type from
 * m_5708_, so the type picked here decides how that pass is drawn.
 */
package com.fenrebex.client;

import com.fenrebex.BossEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

/** Couche lumineuse fullbright des boss. */
public class BossGlowLayer extends EyesLayer<BossEntity, BossModel> {
    private final RenderType type;

    public BossGlowLayer(RenderLayerParent<BossEntity, BossModel> parent, ResourceLocation glowTexture) {
        super(parent);
        // Made once per layer rather than per frame.
        this.type = RenderType.m_110488_(glowTexture);
    }

    @Override
    public RenderType m_5708_() {
        return type;
    }
}
