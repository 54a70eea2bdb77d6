/*
 * Builds, tracks and tears down boss arenas held in ArenaData. There is one fixed arena per boss
 * type at the boss's set coordinates, and replay arenas, owned by a player, placed at a random
 * spot near that player. Both kinds are shaped by build, which records every block it changes so
 * that restore can put the terrain back. tick spawns each arena's boss once, then removes the
 * arena, its blocks and its leftover minions once the boss has been absent long enough.
 */
package com.fenrebex;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public final class ArenaManager {

    /**
     * Radius of the cleared arena floor. restore also searches for minions out to RADIUS + 31 = 45
     * blocks.
     */
    public static final int RADIUS = 14;

    /**
     * Outer radius of the reshaped ground ring. It also sets the spacing between arenas, the
     * replay height margin and the boss search depth.
     */
    private static final int OUTER = 30;

    private static final int FLAGS = 18;

    private ArenaManager() {
    }

    /**
     * Returns the first non-replay arena of this boss type, or null. ensureFixed relies on this to
     * build at most one fixed arena per type.
     */
    public static ArenaData.Arena fixed(ServerLevel level, BossType boss) {
        for (ArenaData.Arena arena : ArenaData.get(level).arenas) {
            if (!arena.replay && arena.type == boss.ordinal()) {
                return arena;
            }
        }
        return null;
    }

    public static ArenaData.Arena replayOf(ServerLevel level, UUID owner) {
        for (ArenaData.Arena arena : ArenaData.get(level).arenas) {
            if (arena.replay && owner.equals(arena.owner)) {
                return arena;
            }
        }
        return null;
    }

    /**
     * An existing fixed arena is returned untouched. Otherwise one is built at the boss's fixed x
     * and z with the floor height from BossLocations, which is then told the boss is built.
     */
    public static ArenaData.Arena ensureFixed(ServerLevel level, BossType boss) {
        ArenaData.Arena existing = fixed(level, boss);
        if (existing != null) {
            return existing;
        }
        ArenaData data = ArenaData.get(level);
        ArenaData.Arena arena = new ArenaData.Arena();
        arena.id = data.nextId++;
        arena.type = boss.ordinal();
        arena.x = boss.x;
        arena.z = boss.z;
        arena.y = BossLocations.get(level).floorY(level, boss);
        arena.replay = false;
        build(level, arena, boss);
        BossLocations.get(level).setBuilt(boss);
        data.arenas.add(arena);
        data.m_77762_();
        return arena;
    }

    /**
     * Picks a spot 70 to 119 blocks from the player in a random direction. It tries up to 16 times
     * to avoid other arenas, the square within 45 blocks of x = -500, z = -500, and liquid
     * surfaces. If every attempt fails, the last candidate is still used, because bx and bz are
     * set before the checks.
     */
    public static ArenaData.Arena startReplay(ServerLevel level, ServerPlayer player, BossType boss) {
        ArenaData data = ArenaData.get(level);
        RandomSource random = level.f_46441_;
        int bx = 0;
        int bz = 0;
        for (int attempt = 0; attempt < 16; attempt++) {
            double ang = random.m_188500_() * Math.PI * 2;
            double dist = 70 + random.m_188503_(50);
            int x = (int) Math.round(player.m_20185_() + Math.cos(ang) * dist);
            int z = (int) Math.round(player.m_20189_() + Math.sin(ang) * dist);
            bx = x;
            bz = z;
            if (tooClose(data, x, z)) {
                continue;
            }
            if (Math.abs(x + 500) < 45 && Math.abs(z + 500) < 45) {
                continue;
            }
            // Loads the candidate's chunk (block coordinate >> 4) so the heightmap read below sees
            // real terrain.
            level.m_6325_(x >> 4, z >> 4);
            int h = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            if (!level.m_8055_(new BlockPos(x, h - 1, z)).m_60819_().m_76178_()) {
                continue;
            }
            break;
        }
        // Loads the chosen chunk again, because the loop may have ended on a candidate that was
        // rejected before its chunk was loaded.
        level.m_6325_(bx >> 4, bz >> 4);
        ArenaData.Arena arena = new ArenaData.Arena();
        arena.id = data.nextId++;
        arena.type = boss.ordinal();
        arena.x = bx;
        arena.z = bz;
        // The floor sits on the terrain top, clamped to stay at least 8 blocks above the world
        // bottom and OUTER blocks below the top.
        arena.y = Mth.m_14045_(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bx, bz),
                level.m_141937_() + 8, level.m_151558_() - OUTER);
        arena.replay = true;
        arena.owner = player.m_20148_();
        build(level, arena, boss);
        data.arenas.add(arena);
        data.m_77762_();
        return arena;
    }

    /**
     * Rejects a point within 90 blocks (OUTER + 60) of any arena centre, comparing squared
     * distances as longs. For example, an offset of 60, 60 gives 7200, which is under 8100, so the
     * point is too close.
     */
    private static boolean tooClose(ArenaData data, int x, int z) {
        long gap = OUTER + 60L;
        for (ArenaData.Arena a : data.arenas) {
            long dx = a.x - x;
            long dz = a.z - z;
            if (dx * dx + dz * dz < gap * gap) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the living bosses of this type near the arena, undoes its blocks and drops it from
     * the saved list.
     */
    public static void cancel(ServerLevel level, ArenaData.Arena arena) {
        BossType boss = BossType.values()[arena.type];
        for (BossEntity e : bosses(level, arena, boss)) {
            e.m_146870_();
        }
        restore(level, arena);
        ArenaData data = ArenaData.get(level);
        data.arenas.remove(arena);
        data.m_77762_();
    }

    /**
     * Arenas whose centre fails the level check are skipped and keep their counters. Each arena
     * spawns its boss once. After that, each call without a living boss adds 20 to deadTicks, and
     * a living boss resets it, so ten boss-less calls in a row restore and remove the arena
     * through the iterator.
     */
    public static void tick(ServerLevel level) {
        ArenaData data = ArenaData.get(level);
        Iterator<ArenaData.Arena> it = data.arenas.iterator();
        while (it.hasNext()) {
            ArenaData.Arena arena = it.next();
            BossType boss = BossType.values()[arena.type];
            BlockPos center = new BlockPos(arena.x, arena.y, arena.z);
            if (!level.m_143340_(center)) {
                continue;
            }
            List<BossEntity> bosses = bosses(level, arena, boss);
            if (arena.bossSpawned) {
                if (bosses.isEmpty()) {
                    arena.deadTicks += 20;
                    if (arena.deadTicks >= 200) {
                        restore(level, arena);
                        it.remove();
                        data.m_77762_();
                    }
                } else {
                    arena.deadTicks = 0;
                }
                continue;
            }
            BossEntity entity = ModEntities.BOSSES.get(boss).get().m_20615_(level);
            // If creation fails, bossSpawned stays false and the spawn is tried again on the next
            // call.
            if (entity != null) {
                entity.m_7678_(arena.x + 0.5, arena.y, arena.z + 0.5, 0.0F, 0.0F);
                entity.setReplay(arena.replay);
                level.m_7967_(entity);
                arena.bossSpawned = true;
                data.m_77762_();
            }
        }
    }

    /**
     * Finds living bosses of the arena's type within 70 blocks horizontally, from OUTER below to
     * 60 above the floor.
     */
    private static List<BossEntity> bosses(ServerLevel level, ArenaData.Arena a, BossType boss) {
        return level.m_6443_(BossEntity.class,
                new AABB(a.x - 70, a.y - OUTER, a.z - 70, a.x + 70, a.y + 60, a.z + 70),
                e -> e.boss() == boss && e.m_6084_());
    }

    /**
     * Discards unnamed minions of the boss's minion type around the arena. It then writes back
     * every recorded block and empties the arrays, so a second call changes no blocks.
     */
    private static void restore(ServerLevel level, ArenaData.Arena a) {
        BossType boss = BossType.values()[a.type];
        EntityType<?> minionType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(boss.minion));
        if (minionType != null) {
            int half = RADIUS + 31;
            for (Mob m : level.m_6443_(Mob.class,
                    new AABB(a.x - half, a.y - 15, a.z - half, a.x + half, a.y + 40, a.z + half),
                    e -> e.m_6095_() == minionType && !e.m_8077_())) {
                m.m_146870_();
            }
        }
        // Undo recorded changes newest first so each position ends at its original state
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        for (int i = a.pos.length - 1; i >= 0; i--) {
            mp.m_122188_(a.pos[i]);
            level.m_7731_(mp, Block.m_49803_(a.states[i]), FLAGS);
        }
        a.pos = new long[0];
        a.states = new int[0];
    }

    /**
     * Records each block's state before build changes it. seen keeps only the first record per
     * position, so a block overwritten several times still restores to its state from before the
     * build. pos and ids stay parallel.
     */
    private static final class Rec {

        final ServerLevel level;

        final LongArrayList pos = new LongArrayList();

        final IntArrayList ids = new IntArrayList();

        final LongOpenHashSet seen = new LongOpenHashSet();

        Rec(ServerLevel level) {
            this.level = level;
        }

        void set(BlockPos p, BlockState state) {
            long key = p.m_121878_();
            if (seen.add(key)) {
                pos.add(key);
                ids.add(Block.m_49956_(level.m_8055_(p)));
            }
            level.m_7731_(p, state, FLAGS);
        }
    }

    private static void build(ServerLevel level, ArenaData.Arena a, BossType boss) {
        Rec rec = new Rec(level);
        RandomSource random = level.f_46441_;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        int cx = a.x;
        int cz = a.z;
        int y = a.y;

        // Ground ring: surface blocks beyond radius 15 and up to 30 become ground, or groundB one
        // time in three. About 10% are left alone, and liquid surfaces are skipped. Where topLayer
        // exists, 60% of the changed columns also get it on an air block above.
        for (int dx = -OUTER; dx <= OUTER; dx++) {
            for (int dz = -OUTER; dz <= OUTER; dz++) {
                int d2 = dx * dx + dz * dz;
                if (d2 > OUTER * OUTER || d2 <= 15 * 15) {
                    continue;
                }
                int x = cx + dx;
                int z = cz + dz;
                int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
                mp.m_122178_(x, top, z);
                if (!level.m_8055_(mp).m_60819_().m_76178_()) {
                    continue;
                }
                if (random.m_188501_() > 0.9F) {
                    continue;
                }
                rec.set(mp, random.m_188503_(3) == 0 ? boss.groundB.m_49966_()
                        : boss.ground.m_49966_());
                if (boss.topLayer != null && random.m_188501_() < 0.60F) {
                    mp.m_122178_(x, top + 1, z);
                    if (level.m_8055_(mp).m_60795_()) {
                        rec.set(mp, boss.topLayer.m_49966_());
                    }
                }
            }
        }

        // Places 28 pillars, each 3 to 8 tall, at random spots 17 to 28 blocks out. They are built
        // up from the current surface, which may already include the ring changes.
        for (int i = 0; i < 28; i++) {
            double ang = random.m_188500_() * Math.PI * 2;
            double rad = 17 + random.m_188500_() * 11;
            int x = cx + (int) Math.round(Math.cos(ang) * rad);
            int z = cz + (int) Math.round(Math.sin(ang) * rad);
            int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            int h = 3 + random.m_188503_(6);
            for (int k = 0; k < h; k++) {
                mp.m_122178_(x, top + k, z);
                rec.set(mp, boss.pillar.m_49966_());
            }
        }

        BlockState air = Blocks.f_50016_.m_49966_();
        // Arena core: inside RADIUS, each column is cleared to air from the floor up 18 blocks.
        // The block under the floor gets floorA or floorB. Air or liquid from 2 to 8 blocks below
        // is filled with floorB.
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                int d2 = dx * dx + dz * dz;
                if (d2 > RADIUS * RADIUS) {
                    continue;
                }
                int x = cx + dx;
                int z = cz + dz;
                for (int k = 0; k <= 18; k++) {
                    mp.m_122178_(x, y + k, z);
                    if (!level.m_8055_(mp).m_60795_()) {
                        rec.set(mp, air);
                    }
                }
                mp.m_122178_(x, y - 1, z);
                // floorB forms the edge beyond distance 12 and a checked pattern near the centre.
                // For example, dx = 2, dz = 2 gives d2 = 8 and a sum of 4, so it is floorB. dx =
                // 14, dz = 0 gives 196, which is over 144, so it is floorB too.
                boolean ring = d2 > (RADIUS - 2) * (RADIUS - 2) || (d2 < 40 && (dx + dz) % 4 == 0);
                rec.set(mp, (ring ? boss.floorB : boss.floorA).m_49966_());
                for (int k = 2; k <= 8; k++) {
                    mp.m_122178_(x, y - k, z);
                    BlockState state = level.m_8055_(mp);
                    if (state.m_60795_() || !state.m_60819_().m_76178_()) {
                        rec.set(mp, boss.floorB.m_49966_());
                    }
                }
            }
        }

        // Places eight pillars 45 degrees apart at radius 12.5, each 8 tall with a glow block on
        // top. k = 0 rounds to cx + 13, cz, and k = 1 (about 8.84 each way) lands at cx + 9, cz +
        // 9.
        for (int k = 0; k < 8; k++) {
            double ang = k * Math.PI / 4;
            int x = cx + (int) Math.round(Math.cos(ang) * (RADIUS - 1.5));
            int z = cz + (int) Math.round(Math.sin(ang) * (RADIUS - 1.5));
            for (int h = 0; h < 8; h++) {
                mp.m_122178_(x, y + h, z);
                rec.set(mp, boss.pillar.m_49966_());
            }
            mp.m_122178_(x, y + 8, z);
            rec.set(mp, boss.glow.m_49966_());
        }

        a.pos = rec.pos.toLongArray();
        a.states = rec.ids.toIntArray();
    }
}
