/*
 * Sets up the mod. Its constructor attaches the entity, item and tab registers to the mod event
 * bus, adds the attribute listener, and defers Net::init to common setup through enqueueWork.
 */
package com.fenrebex;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FenreBexMod.MODID)
public class FenreBexMod {
    public static final String MODID = "fenrebex";

    public FenreBexMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.REGISTER.register(bus);
        ModItems.ITEMS.register(bus);
        ModItems.TABS.register(bus);
        bus.addListener(this::attributes);
        bus.addListener((FMLCommonSetupEvent e) -> e.enqueueWork(Net::init));
    }

    /**
     * Each boss type's entity gets its own attribute set from createAttributes, while the NPC uses
     * the plain base Mob set.
     */
    private void attributes(EntityAttributeCreationEvent e) {
        for (BossType boss : BossType.values())
            e.put(ModEntities.BOSSES.get(boss).get(), BossEntity.createAttributes(boss).m_22265_());
        e.put(ModEntities.NPC.get(), Mob.m_21552_().m_22265_());
    }
}
