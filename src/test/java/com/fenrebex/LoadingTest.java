/*
 * Starts a Game and checks what Forge loading must have produced. That means registry entries for
 * every boss entity and armour piece, the NPC, both weapons and the creative tab; the channel's
 * two packet classes in order; a Magmor's max health; and listeners on the Forge and mod event
 * buses.
 */
package com.fenrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1: the mod loads as Forge loads it. */
class LoadingTest {
    @Test
    void loadsRegistersAndListens() {
        Game game = new Game();
        for (BossType b : BossType.values()) {
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("fenrebex", b.id)));
            for (String s : List.of("helmet", "chestplate", "leggings", "boots"))
                assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fenrebex", b.id + "_" + s)));
        }
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("fenrebex:quest_npc")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fenrebex:sablor_scepter")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fenrebex:necrosyl_scythe")));
        assertNotNull(ForgeRegistries.byKey(Registries.f_279569_).getValue(new ResourceLocation("fenrebex:main")));
        // List.copyOf keeps the key set's iteration order, so this also requires StatePacket
        // before ActionPacket.
        assertEquals(List.of(StatePacket.class, ActionPacket.class), List.copyOf(Net.CH.ids().keySet()));
        BossEntity boss = ModEntities.BOSSES.get(BossType.MAGMOR).get().m_20615_(game.server.m_129783_());
        // A Magmor created in the server level has its max health set from its type's health.
        assertEquals(BossType.MAGMOR.health, boss.m_21233_());
        // The Forge bus must carry command registration, server ticks and the boss bar overlay
        // event, and the mod bus must carry renderer registration.
        assertTrue(MinecraftForge.EVENT_BUS.listens(RegisterCommandsEvent.class));
        assertTrue(MinecraftForge.EVENT_BUS.listens(TickEvent.ServerTickEvent.class));
        assertTrue(MinecraftForge.EVENT_BUS.listens(CustomizeGuiOverlayEvent.BossEventProgress.class));
        assertTrue(ModLoader.modBus().listens(EntityRenderersEvent.RegisterRenderers.class));
    }
}
