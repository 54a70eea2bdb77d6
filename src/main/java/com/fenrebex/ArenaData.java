/*
 * Keeps every built arena in per-level saved data under the name fenrebex_arenas, along with the
 * next id to hand out. load rebuilds Arena records from the saved tag, and the save method writes
 * the same keys back, so a key renamed in one must be renamed in the other. ArenaManager reads and
 * edits the arenas list directly and marks the data changed afterwards.
 */
package com.fenrebex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ArenaData extends SavedData {

    public static class Arena {

        public int id;

        public int type;

        public int x;

        public int y;

        public int z;

        public boolean replay;

        public UUID owner;

        public boolean bossSpawned;

        /**
         * pos holds packed block positions and states holds the matching block state ids to put
         * back. The two arrays are parallel and must stay the same length.
         */
        public long[] pos = new long[0];

        public int[] states = new int[0];

        /**
         * Counts up while a spawned boss is missing. It is not saved, so it starts again at 0
         * after loading.
         */
        public int deadTicks;
    }

    public final List<Arena> arenas = new ArrayList<>();

    /**
     * Saved as next. A tag without that key loads it as 0 rather than 1.
     */
    public int nextId = 1;

    public static ArenaData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                ArenaData::load, ArenaData::new, "fenrebex_arenas");
    }

    public static ArenaData load(CompoundTag tag) {
        ArenaData data = new ArenaData();
        data.nextId = tag.m_128451_("next");
        // 10 = compound tag type
        ListTag list = tag.m_128437_("arenas", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Arena arena = new Arena();
            arena.id = entry.m_128451_("id");
            arena.type = entry.m_128451_("type");
            arena.x = entry.m_128451_("x");
            arena.y = entry.m_128451_("y");
            arena.z = entry.m_128451_("z");
            arena.replay = entry.m_128471_("replay");
            // owner is written only when set, so this key check leaves fixed arenas with a null
            // owner.
            arena.owner = entry.m_128403_("owner") ? entry.m_128342_("owner") : null;
            arena.bossSpawned = entry.m_128471_("spawned");
            arena.pos = entry.m_128467_("pos");
            arena.states = entry.m_128465_("st");
            data.arenas.add(arena);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("next", nextId);
        ListTag list = new ListTag();
        for (Arena arena : arenas) {
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("id", arena.id);
            entry.m_128405_("type", arena.type);
            entry.m_128405_("x", arena.x);
            entry.m_128405_("y", arena.y);
            entry.m_128405_("z", arena.z);
            entry.m_128379_("replay", arena.replay);
            if (arena.owner != null) {
                entry.m_128362_("owner", arena.owner);
            }
            entry.m_128379_("spawned", arena.bossSpawned);
            entry.m_128388_("pos", arena.pos);
            entry.m_128385_("st", arena.states);
            list.add(entry);
        }
        tag.m_128365_("arenas", list);
        return tag;
    }
}
