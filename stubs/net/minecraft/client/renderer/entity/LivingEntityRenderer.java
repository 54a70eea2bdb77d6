// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        f_115290_ = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }
    @Override public M m_7200_() { return f_115290_; }
    /** Hook to scale the pose before the model is drawn. */
    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

    /** Scale hook, pose the model (head turned by head minus body yaw), draw it with its texture, then each layer. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        try {
            m_7546_(entity, pose, partialTick);
            float age = entity.f_19797_ + partialTick, headYaw = entity.f_20885_ - entity.f_20883_, pitch = entity.m_146909_();
            f_115290_.m_6973_(entity, 0f, 0f, age, headYaw, pitch);
            f_115290_.m_7695_(pose, buffers.m_6299_(RenderType.entityCutout(m_5478_(entity))), light, 0, 1f, 1f, 1f, 1f);
            for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(pose, buffers, light, entity, 0f, 0f, partialTick, age, headYaw, pitch);
        } finally {
            pose.m_85849_();
        }
    }
}
