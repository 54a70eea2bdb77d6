// Stand-in for Minecraft 1.20.1: the vanilla items fenrebex names or asks for by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_42616_ = item("emerald", 64), f_42415_ = item("diamond", 64),
            f_42418_ = item("netherite_ingot", 64);

    static {
        // Registered by id only, with no field; Minecraft's Items gives every vanilla item a
        // constant.
        for (String id : new String[] { "iron_ingot", "oak_log", "sand", "gold_ingot", "obsidian", "blaze_rod",
                "ghast_tear", "netherite_scrap", "nether_star" })
            item(id, 64);
        item("snowball", 16);
        item("ender_pearl", 16);
    }

    private Items() {}

    private static Item item(String id, int stack) {
        Item item = new Item(new Item.Properties().m_41487_(stack));
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
