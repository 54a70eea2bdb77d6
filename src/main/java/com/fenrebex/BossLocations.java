/*
 * Keeps, in the overworld's saved-data storage, one cached floor height per BossType plus a
 * bitmask of the types already built. Heights are taken from the heightmap on first request, and
 * each change marks the data dirty so it is written back.
 */
package com.fenrebex;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;

public class BossLocations extends SavedData {
    /**
     * Indexed by BossType ordinal; Integer.MIN_VALUE means the height has not been computed yet.
     */
    private final int[] ys = new int[BossType.values().length];
    private int built;

    public BossLocations() {
        Arrays.fill(this.ys, Integer.MIN_VALUE);
    }

    public static BossLocations get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(BossLocations::load, BossLocations::new, "fenrebex_locations");
    }

    public static BossLocations load(CompoundTag tag) {
        BossLocations saved = new BossLocations();
        int[] loaded = tag.m_128465_("ys");
        // If the stored array has a different length, it is ignored and every height is
        // recomputed.
        if (loaded.length == saved.ys.length) System.arraycopy(loaded, 0, saved.ys, 0, loaded.length);
        saved.built = tag.m_128451_("built");
        return saved;
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128385_("ys", this.ys);
        tag.m_128405_("built", this.built);
        return tag;
    }

    public int floorY(ServerLevel level, BossType type) {
        int index = type.ordinal();
        if (this.ys[index] == Integer.MIN_VALUE) {
            // Loads the chunk first, using shifted coordinates (x = 100 gives chunk 6 and x = −1
            // gives chunk −1).
            level.m_6325_(type.x >> 4, type.z >> 4);
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, type.x, type.z);
            // Keeps the floor at least 8 above m_141937_ and at least 30 below m_151558_.
            this.ys[index] = Mth.m_14045_(y, level.m_141937_() + 8, level.m_151558_() - 30);
            m_77762_();
        }
        return this.ys[index];
    }

    public boolean isBuilt(BossType type) {
        // One bit per ordinal, so ordinal 2 is bit value 4; an int holds 32 types.
        return (this.built & 1 << type.ordinal()) != 0;
    }

    public void setBuilt(BossType type) {
        this.built |= 1 << type.ordinal();
        m_77762_();
    }
}
