/*
 * Supplies armor stats for each boss type by indexing fixed tables with the boss ordinal and a
 * slot index from slot. Each per-boss table has eight rows, one for each ordinal from 0 to 7. of
 * hands out one shared instance per boss, created on the first request.
 */
package com.fenrebex;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public final class BossArmorMaterial implements ArmorMaterial {

    /**
     * Per-slot durability multipliers in helmet, chestplate, leggings, boots order, matching slot.
     * Each is multiplied by the boss's DURABILITY entry; for example, a chestplate for ordinal 0
     * gets 16 * 15 = 240.
     */
    private static final int[] BASE_DURABILITY = { 11, 16, 15, 13 };

    /**
     * Defense values with the boss ordinal as the row and the slot as the column.
     */
    private static final int[][] DEFENSE = {
            { 2, 6, 5, 2 },
            { 3, 7, 5, 3 },
            { 3, 7, 6, 3 },
            { 3, 8, 6, 3 },
            { 3, 8, 6, 3 },
            { 3, 8, 7, 3 },
            { 4, 9, 7, 4 },
            { 4, 10, 8, 4 }
    };

    private static final int[] DURABILITY = { 15, 20, 24, 30, 35, 38, 42, 50 };

    private static final float[] TOUGHNESS = { 0f, 0.5f, 1f, 1.5f, 2f, 2.5f, 3f, 4f };

    private static final float[] KNOCKBACK = { 0f, 0f, 0f, 0f, 0f, 0.05f, 0.05f, 0.1f };

    /**
     * Each slot is filled on the first call to of for that boss.
     */
    private static final BossArmorMaterial[] CACHE = new BossArmorMaterial[BossType.values().length];

    private final BossType boss;

    private BossArmorMaterial(BossType boss) {
        this.boss = boss;
    }

    public static BossArmorMaterial of(BossType boss) {
        if (CACHE[boss.ordinal()] == null) {
            CACHE[boss.ordinal()] = new BossArmorMaterial(boss);
        }
        return CACHE[boss.ordinal()];
    }

    private static int slot(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> 0;
            case CHESTPLATE -> 1;
            case LEGGINGS -> 2;
            case BOOTS -> 3;
        };
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[slot(type)] * DURABILITY[boss.ordinal()];
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return DEFENSE[boss.ordinal()][slot(type)];
    }

    @Override
    public int m_6646_() {
        // Rises by one per ordinal, starting at 10 for ordinal 0.
        return 10 + boss.ordinal();
    }

    @Override
    public SoundEvent m_7344_() {
        // Ordinals 6 and up use a different equip sound and repair item from the rest.
        return boss.ordinal() >= 6 ? SoundEvents.f_11679_ : SoundEvents.f_11673_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(boss.ordinal() >= 6 ? Items.f_42418_ : Items.f_42415_);
    }

    @Override
    public String m_6082_() {
        // Name is "fenrebex:" followed by the boss id.
        return "fenrebex:" + boss.id;
    }

    @Override
    public float m_6651_() {
        return TOUGHNESS[boss.ordinal()];
    }

    @Override
    public float m_6649_() {
        return KNOCKBACK[boss.ordinal()];
    }
}
