/*
 * Exercises the boss arenas through the scripted Game host. Commands, screen clicks and ticks go
 * in as text lines, and the tests read back blocks, entities, inventories, chat, and the saved
 * ArenaData and BossLocations. atSub3 takes a player to sub-quest 3 of Sablor's quest, so that
 * walking near the fixed arena at (1100, 200) builds it. The small helpers read one block, list
 * live bosses, count items, and snapshot a region so that it can be compared before and after an
 * arena.
 */
package com.fenrebex;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Jobs 10, 12, 13, 14: the fixed arena, the boss's defeat, replay and cancel, persistence. */
class ArenaTest {
    /** Quest 3 (Sablor, at 1100, 200) handed in through the screen up to sub-quest 3. */
    static Game atSub3() {
        Game g = new Game();
        // By ClientTest's scale S, click 190 218 lands at layout (199, 270.5), which is the bottom
        // button row. Here that press accepts the quest.
        run(g, "op|/quetes bypass 2|/quetes|click 190 218");
        // Six summon-and-attack rounds supply the kills of the first objective.
        for (int i = 0; i < 6; i++) run(g, "summon minecraft:creeper|attack");
        // Each reopen-and-click hands in the current objective: first the kills, then 64 sand,
        // then 8 gold ingots. Three hand-ins leave sub at 3.
        run(g, "/quetes|click 190 218|give minecraft:sand 64|/quetes|click 190 218|give minecraft:gold_ingot 8|/quetes|click 190 218");
        assertEquals(3, QuestManager.sub(g.player));
        return g;
    }

    /**
     * The pipe is escaped because split takes a regex. The pieces run as separate Game lines, in
     * order.
     */
    static void run(Game g, String lines) { for (String l : lines.split("\\|")) g.run(l); }

    /**
     * Returns the Block of the state at that position, so tests can compare it by identity with
     * assertSame.
     */
    static Block at(ServerLevel w, int x, int y, int z) { return w.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    /**
     * The box spans ±30000 on x and z and y −99 to 400, and only entities passing m_6084_ are
     * kept. That reaches any boss the tests place.
     */
    static List<BossEntity> bosses(ServerLevel w) { return w.m_6443_(BossEntity.class, new AABB(-3e4, -99, -3e4, 3e4, 400, 3e4), BossEntity::m_6084_); }

    /**
     * Sums the counts of every matching stack in f_35974_, so an amount split over several stacks
     * still adds up.
     */
    static int count(ServerPlayer p, Item it) { return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(it)).mapToInt(s -> s.m_41613_()).sum(); }

    /** Every block id of the box 61 x 61 x 40 around (x, 50..89, z). */
    static int[] snap(ServerLevel w, int x, int z) {
        // The array holds 61 × 61 × 40 = 148,840 entries: dx and dz from −30 to 30, and y from 50
        // to 89.
        int[] s = new int[61 * 61 * 40];
        int i = 0;
        // The loop order dx, dz, y fixes each entry's index, so two snapshots of one centre
        // compare entry for entry.
        for (int dx = -30; dx <= 30; dx++) for (int dz = -30; dz <= 30; dz++) for (int y = 50; y < 90; y++)
            s[i++] = Block.m_49956_(w.m_8055_(new BlockPos(x + dx, y, z + dz)));
        return s;
    }

    @Test
    void fixedArenaBuiltOnceWithin64BlocksThenBossAtCentre() {
        Game g = atSub3();
        ServerLevel w = g.server.m_129783_();
        // a block standing in the fight space and a cave pocket under the floor
        w.m_7731_(new BlockPos(1105, 70, 200), Blocks.f_50069_.m_49966_(), 3);
        w.m_7731_(new BlockPos(1095, 58, 200), Blocks.f_50016_.m_49966_(), 3);
        // z 265 is 65 blocks from the centre z 200, one past the 64-block reach, so no arena is
        // recorded yet.
        run(g, "tp 1100 64 265|tick 40");
        assertTrue(ArenaData.get(w).arenas.isEmpty());
        run(g, "tp 1100 64 264|tick 40");
        ArenaData.Arena a = ArenaManager.fixed(w, BossType.SABLOR);
        assertEquals(List.of(1100, 64, 200), List.of(a.x, a.y, a.z));
        // Under the centre and 13 blocks out along z the floor is f_50064_, while the neighbour at
        // x 1101 is f_50471_.
        assertSame(Blocks.f_50064_, at(w, 1100, 63, 200));
        assertSame(Blocks.f_50471_, at(w, 1101, 63, 200));
        assertSame(Blocks.f_50064_, at(w, 1100, 63, 213));
        // The block set in the fight space has become f_50016_, and the pocket under the floor is
        // filled with the floor block f_50064_.
        assertSame(Blocks.f_50016_, at(w, 1105, 70, 200));
        assertSame(Blocks.f_50064_, at(w, 1095, 58, 200));
        // x 1113 is 13 blocks from the centre: the wall there is f_50063_ from y 64 to 71, capped
        // with f_50141_ at y 72. The point (1091, 72, 209) is hypot(9, 9) ≈ 12.7 blocks out and
        // carries the same cap.
        for (int y = 64; y < 72; y++) assertSame(Blocks.f_50063_, at(w, 1113, y, 200));
        assertSame(Blocks.f_50141_, at(w, 1113, 72, 200));
        assertSame(Blocks.f_50141_, at(w, 1091, 72, 209));
        // Scans x 1084 down to 1070 at y 63 (16 to 30 blocks west) for f_49992_ or f_50062_. At
        // least one must be present.
        long ring = java.util.stream.IntStream.rangeClosed(16, 30).filter(d -> List.of(Blocks.f_49992_, Blocks.f_50062_).contains(at(w, 1100 - d, 63, 200))).count();
        assertTrue(ring > 0);
        // There is no boss 40 ticks after the build. Twenty more ticks bring it to the block
        // centre (1100.5, 64, 200.5).
        assertTrue(bosses(w).isEmpty());
        g.run("tick 20");
        BossEntity b = bosses(w).get(0);
        assertEquals(List.of(1100.5, 64.0, 200.5), List.of(b.m_20185_(), b.m_20186_(), b.m_20189_()));
        // Leaving for the origin and coming back 30 blocks away must not build a second arena or
        // spawn a second boss, and the built flag stays set.
        run(g, "tp 0 64 0|tick 40|tp 1100 64 230|tick 40");
        assertEquals(1, ArenaData.get(w).arenas.size());
        assertEquals(1, bosses(w).size());
        assertTrue(BossLocations.get(w).isBuilt(BossType.SABLOR));
    }
    @Test
    void defeatPaysQuestPlayersDropsLootThenRestoresArena() {
        Game g = atSub3();
        ServerLevel w = g.server.m_129783_();
        w.m_7731_(new BlockPos(1105, 70, 200), Blocks.f_50069_.m_49966_(), 3);
        w.m_7731_(new BlockPos(1095, 58, 200), Blocks.f_50016_.m_49966_(), 3);
        // The snapshot is taken before the arena exists, with the stray block and the pocket in
        // place. The final comparison therefore covers those two edits too.
        int[] before = snap(w, 1100, 200);
        // This second player is within reach but has no quest. The end of the test asserts that
        // they get no progress, items or messages.
        ServerPlayer other = g.server.join("Autre");
        other.m_6034_(1100.5, 64, 230.5);
        // Enters at 64 blocks and waits 60 ticks for the build and the spawn, then stands 2.5
        // blocks from the boss and attacks.
        run(g, "tp 1100 64 264|tick 60|tp 1100.5 64 203|attack");
        List<Item> armour = ModItems.ARMOR.get(BossType.SABLOR).stream().map(r -> r.get()).toList();
        // Nine defeats sample the random loot. The first is the quest boss; the others are freshly
        // summoned Sablors.
        for (int k = 0; k < 9; k++) {
            if (k > 0) run(g, "summon fenrebex:sablor|attack");
            List<ItemEntity> drops = w.m_6443_(ItemEntity.class, new AABB(1090, 60, 190, 1110, 70, 210), e -> true);
            List<Item> loot = drops.stream().map(e -> e.m_32055_().m_41720_()).toList();
            long pieces = loot.stream().filter(armour::contains).count();
            // Each drop set needs at least one armour piece and at most one other item, which the
            // next check restricts to Sablor's weapon. The drops are then removed so that each
            // round sees only its own.
            assertTrue(pieces >= 1 && loot.size() - pieces <= 1, loot.toString());
            assertTrue(loot.stream().allMatch(i -> armour.contains(i) || i == ModItems.WEAPONS.get(BossType.SABLOR).get()));
            drops.forEach(ItemEntity::m_146870_);
        }
        // Finishing quest 3 moves progress to 3, clears the active quest to −1 and resets sub to
        // 0.
        assertEquals(List.of(3, -1, 0), List.of(QuestManager.progress(g.player), QuestManager.active(g.player), QuestManager.sub(g.player)));
        // Only the quest player is paid: 27 + 36 of f_42616_ and 2 of f_42415_.
        assertEquals(27 + 36, count(g.player, Items.f_42616_));
        assertEquals(2, count(g.player, Items.f_42415_));
        assertTrue(g.player.received.contains("§6§lQUÊTE TERMINÉE ! §r§fSablor, Pharaon des Sables est vaincu."));
        assertEquals(List.of(0, 0, List.of()), List.of(QuestManager.progress(other), count(other, Items.f_42616_), other.received));
        // Two husks stand at the centre and one is named Rex. After the restore the named one must
        // still live and the unnamed one must be gone.
        run(g, "summon minecraft:husk|summon minecraft:husk");
        List<Mob> husks = w.m_6443_(Mob.class, new AABB(1090, 60, 190, 1110, 70, 210), m -> true);
        husks.get(0).m_6593_(Component.m_237113_("Rex"));
        // 180 ticks on, the floor still stands. Twenty ticks later the whole region matches the
        // snapshot and the arena record is dropped.
        g.run("tick 180");
        assertSame(Blocks.f_50064_, at(w, 1100, 63, 200));
        g.run("tick 20");
        assertArrayEquals(before, snap(w, 1100, 200));
        assertTrue(ArenaData.get(w).arenas.isEmpty());
        assertEquals(List.of(true, false), husks.stream().map(Mob::m_6084_).toList());
    }
    @Test
    void replayNearPlayerRefusedTwiceCancelRestoresAndDefeatPaysHalf() {
        Game g = new Game();
        ServerLevel w = g.server.m_129783_();
        // With bypass 2 Sylvarok counts as beaten. click 92 67 selects layout (74, 77.8),
        // Sylvarok's row, and the bottom button launches a replay.
        run(g, "op|/quetes bypass 2|/quetes aller 1|/quetes|click 92 67|click 190 218");
        ArenaData.Arena a = ArenaManager.replayOf(w, g.player.m_20148_());
        // The centre must lie 69 to 120 blocks from (−799.5, −289.5) and at least 90 from (−800,
        // −300). For example, a centre at (−700, −289) is 99.5 and 100.6 away.
        double d = Math.hypot(a.x + 799.5, a.z + 289.5);
        assertTrue(d >= 69 && d <= 120 && Math.hypot(a.x + 800, a.z + 300) >= 90, a.x + " " + a.z);
        assertTrue(g.player.received.contains("§6Combat lancé : §f" + BossType.SYLVAROK.title + " §7— X=" + a.x + " Z=" + a.z + " (le boss apparaît dans quelques secondes)"));
        assertSame(BossType.SYLVAROK.floorB, at(w, a.x, a.y - 1, a.z));
        g.run("tick 20");
        // Twenty ticks later a replay boss stands at the centre's x + 0.5.
        assertTrue(bosses(w).stream().anyMatch(b -> b.isReplay() && b.m_20185_() == a.x + 0.5));
        QuestManager.action(g.player, 3, 1);
        assertEquals(2, ArenaData.get(w).arenas.size());
        // Pressing the button again cancels the replay. The replay boss goes, leaving one boss;
        // the ground under the centre is f_50440_ again; the wall point 13 out at y + 8 is
        // f_50016_; and no replay remains recorded.
        run(g, "/quetes|click 92 67|click 190 218");
        assertEquals(1, bosses(w).size());
        assertSame(Blocks.f_50440_, at(w, a.x, a.y - 1, a.z));
        assertSame(Blocks.f_50016_, at(w, a.x + 13, a.y + 8, a.z));
        assertNull(ArenaManager.replayOf(w, g.player.m_20148_()));
        // A new replay is launched and its boss is attacked from 3 blocks along z. It pays 12 of
        // f_42616_ and leaves progress at 2, so a replay does not advance the quest.
        run(g, "/quetes|click 92 67|click 190 218|tick 20");
        ArenaData.Arena r = ArenaManager.replayOf(w, g.player.m_20148_());
        g.run("tp " + (r.x + 0.5) + " " + r.y + " " + (r.z + 3));
        g.run("attack");
        assertEquals(12, count(g.player, Items.f_42616_));
        assertEquals(2, QuestManager.progress(g.player));
        assertTrue(g.player.received.contains("§6§lSylvarok, Gardien de la Foret est vaincu ! §r§e+12 émeraudes"));
    }
    @Test
    void arenasHeightsFlagsReplayBossAndQuestSurviveRestart() {
        Game g = new Game();
        // Accepts the next quest, launches a Sylvarok replay, and waits 20 ticks so that its boss
        // exists before the restart.
        run(g, "op|/quetes bypass 2|/quetes|click 190 218|/quetes aller 1|/quetes|click 92 67|click 190 218|tick 20");
        ServerLevel w = g.server.m_129783_();
        ArenaData.Arena r = ArenaManager.replayOf(w, g.player.m_20148_());
        // The clones keep the pre-restart positions and block ids for comparison after the reload.
        long[] pos = r.pos.clone();
        int[] st = r.states.clone();
        g.run("restart");
        // The restart replaces the level, so w is fetched again.
        w = g.server.m_129783_();
        assertEquals(List.of(2, 2), List.of(QuestManager.progress(g.player), QuestManager.active(g.player)));
        // Writes BossLocations into a fresh tag and reads its int array ys. The first height
        // stored is 64.
        assertEquals(64, BossLocations.get(w).m_7176_(new net.minecraft.nbt.CompoundTag()).m_128465_("ys")[0]);
        assertTrue(BossLocations.get(w).isBuilt(BossType.GLACIUS) && !BossLocations.get(w).isBuilt(BossType.SYLVAROK));
        ArenaData.Arena r2 = ArenaManager.replayOf(w, g.player.m_20148_());
        assertArrayEquals(pos, r2.pos);
        assertArrayEquals(st, r2.states);
        // Centre, type and bossSpawned come back. Only one replay boss and one non-replay boss
        // exist afterwards, so nothing respawns twice.
        assertEquals(List.of(r.x, r.y, r.z, r.type, true), List.of(r2.x, r2.y, r2.z, r2.type, r2.bossSpawned));
        assertNotNull(ArenaManager.fixed(w, BossType.GLACIUS));
        assertEquals(List.of(false, true), bosses(w).stream().map(BossEntity::isReplay).toList());
        run(g, "/quetes|click 92 67|click 190 218");
        // pos holds longs that BlockPos.m_122022_ turns back into positions. Cancelling after the
        // restart still restores each position to its saved block id.
        for (int i = 0; i < pos.length; i++) assertEquals(st[i], Block.m_49956_(w.m_8055_(BlockPos.m_122022_(pos[i]))));
        assertSame(Blocks.f_50440_, at(w, r.x, r.y - 1, r.z));
        assertEquals(1, bosses(w).size());
    }
}
