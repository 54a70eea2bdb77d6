// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Renderer providers per entity type; each renderer is made on first use and kept. */
public class EntityRenderDispatcher {
    private final EntityModelSet models;
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(EntityModelSet models) { this.models = models; }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityType<?> type = entity.m_6095_();
        EntityRenderer<?> r = renderers.get(type);
        if (r == null) {
            EntityRendererProvider<?> p = providers.get(type);
            if (p == null) throw new IllegalStateException("No renderer registered for " + type);
            r = p.create(new EntityRendererProvider.Context(models));
            renderers.put(type, r);
        }
        return (EntityRenderer<? super T>) r;
    }

    /**
     * This only translates and hands over to the renderer; Minecraft's dispatcher also applies the
     * render offset and draws shadow, fire and, when enabled, hitboxes.
     */
    public <E extends Entity> void render(E e, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> r = m_114382_(e);
        pose.m_85836_();
        try {
            pose.m_252880_((float) x, (float) y, (float) z);
            r.m_7392_(e, yaw, partialTick, pose, buffers, light);
        } finally {
            pose.m_85849_();
        }
    }
}
