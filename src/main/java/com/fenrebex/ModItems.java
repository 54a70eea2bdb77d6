/*
 * Registers four armor pieces for each boss type, a weapon for two of the bosses, and one creative
 * tab that lists them all. The static initializer fills ARMOR and WEAPONS with registry handles
 * whose suppliers run later, when the deferred registers fire. The tab's icon and contents lambdas
 * resolve those handles only when the tab is built, so they read both maps after the initializer
 * has completed them.
 */
package com.fenrebex;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Tous les items (armures et armes des boss) et l'onglet créatif. */
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fenrebex");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "fenrebex");

    /**
     * TYPES and SUFFIX are parallel arrays: index i pairs an armor slot with its registry-name
     * suffix, so i = 2 yields "<id>_leggings" with the LEGGINGS type.
     */
    private static final ArmorItem.Type[] TYPES = {
            ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS };
    private static final String[] SUFFIX = { "helmet", "chestplate", "leggings", "boots" };

    /**
     * EnumMap iterates in BossType declaration order, so the tab lists armor boss by boss in that
     * order; WEAPONS ends up with just two entries.
     */
    public static final Map<BossType, List<RegistryObject<Item>>> ARMOR = new EnumMap<>(BossType.class);
    public static final Map<BossType, RegistryObject<Item>> WEAPONS = new EnumMap<>(BossType.class);

    static {
        for (BossType b : BossType.values()) {
            List<RegistryObject<Item>> pieces = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                // Copying TYPES[i] into a final local lets the supplier capture it; each list is
                // built in helmet, chestplate, leggings, boots order, so index 0 is always the
                // helmet.
                final ArmorItem.Type t = TYPES[i];
                pieces.add(ITEMS.register(b.id + "_" + SUFFIX[i], () -> new BossArmorItem(b, t)));
            }
            ARMOR.put(b, pieces);
        }
        WEAPONS.put(BossType.SABLOR, ITEMS.register("sablor_scepter", SandScepterItem::new));
        WEAPONS.put(BossType.NECROSYL, ITEMS.register("necrosyl_scythe", SoulScytheItem::new));

        // The icon is OBLIVION's helmet (index 0); ARMOR.get cannot return null here because the
        // loop above puts a list for every BossType.
        TABS.register("main", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.fenrebex"))
                .m_257737_(() -> new ItemStack(ARMOR.get(BossType.OBLIVION).get(0).get()))
                .m_257501_((params, out) -> {
                    for (BossType b : BossType.values()) {
                        for (RegistryObject<Item> piece : ARMOR.get(b)) out.m_246326_(piece.get());
                    }
                    // Weapons are added after all armor, in the EnumMap order of their boss types.
                    for (RegistryObject<Item> w : WEAPONS.values()) out.m_246326_(w.get());
                })
                .m_257652_());
    }

    private ModItems() {}
}
