/*
 * Client mod-bus registration runs in two steps. First it registers, for every boss type, its body
 * layer and its outer armour layer, plus the shared inner armour layer and the NPC layer. Then it
 * registers a renderer per boss entity type and the NPC renderer. layer(t) is the key BossRenderer
 * bakes from, so registration and lookup agree only through this one method.
 */
package com.fenrebex.client;

import com.fenrebex.BossType;
import com.fenrebex.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Enregistre les couches de modèle (géométrie + tailles de texture) et rattache
 *  le rendu boss à chaque type d'entité. */
@Mod.EventBusSubscriber(modid = "fenrebex", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    public static ModelLayerLocation layer(BossType t) {
        return new ModelLayerLocation(new ResourceLocation("fenrebex", t.id), "main");
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        for (BossType t : BossType.values()) {
            // Each supplier captures its own t, so every layer is built for the type it is
            // registered under.
            e.registerLayerDefinition(layer(t), () -> BossModel.createLayer(t));
            e.registerLayerDefinition(ArmorModels.outer(t), () -> ArmorModels.createOuter(t));
        }
        e.registerLayerDefinition(ArmorModels.inner(), ArmorModels::createInner);
        e.registerLayerDefinition(NpcRenderer.LAYER, NpcModel::createLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        // Emptied before renderers are made, so ArmorModels.get builds its models again instead of
        // returning earlier ones.
        ArmorModels.clearCache();
        for (BossType t : BossType.values())
            e.registerEntityRenderer(ModEntities.BOSSES.get(t).get(),
                    ctx -> new BossRenderer(ctx, t));
        e.registerEntityRenderer(ModEntities.NPC.get(), NpcRenderer::new);
    }
}
