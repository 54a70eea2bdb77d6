/*
 * Drives boss fights through the Game host. One test covers Sablor's stats, targeting, boss bar
 * and rage past half health; the other covers Glacius's effects, warning, damage and minion counts
 * while the player hides. boss takes the first live boss from ArenaTest.bosses. bar searches the
 * client boss overlay by plain title text, so it shows what actually reached the client.
 */
package com.fenrebex;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Job 11: the boss fight. */
class BossTest {
    static BossEntity boss(Game g) { return ArenaTest.bosses(g.server.m_129783_()).get(0); }

    static boolean bar(String title) {
        return Minecraft.m_91087_().bossOverlay.bars().values().stream().anyMatch(b -> b.m_18861_().getString().equals(title));
    }

    @Test
    void statsTargetBarAndRage() {
        Game g = new Game();
        // Sends the player to Sablor with aller 3. After 30 ticks the boss exists and targets
        // them.
        ArenaTest.run(g, "op|/quetes aller 3|tick 30");
        BossEntity b = boss(g);
        // Four attribute values in order. The third is the one rage later multiplies.
        assertEquals(List.of(350.0, 10.0, 0.27, 4.0), List.of(b.m_21133_(Attributes.f_22276_), b.m_21133_(Attributes.f_22281_),
                b.m_21133_(Attributes.f_22279_), b.m_21133_(Attributes.f_22284_)));
        assertSame(g.player, b.m_5448_());
        assertTrue(bar(BossType.SABLOR.title));
        // z 249 is 49 blocks from Sablor's centre z 200, and there the boss drops its target and
        // the bar disappears.
        ArenaTest.run(g, "tp 1100.5 64 249|tick 10");
        assertNull(b.m_5448_());
        assertFalse(bar(BossType.SABLOR.title));
        String rage = "§cSablor, Pharaon des Sables entre en rage !";
        // 175 damage leaves 175 of 350, exactly half, and no rage follows. One more point leaves
        // 174, below half. Within 20 ticks the rage line then arrives once, even at z 270, and the
        // third attribute becomes 0.27 × 1.3 = 0.351.
        b.m_6469_(g.player.m_269291_().m_269075_(g.player), 175);
        ArenaTest.run(g, "tp 1100.5 64 270|tick 1");
        assertFalse(g.player.received.contains(rage));
        b.m_6469_(g.player.m_269291_().m_269075_(g.player), 1);
        g.run("tick 20");
        assertEquals(1, g.player.received.stream().filter(rage::equals).count());
        assertEquals(0.27 * 1.3, b.m_21133_(Attributes.f_22279_), 1e-9);
    }

    /** Glacius with the player 16 blocks off behind an inner pillar: no sight, so every ability is its special. */
    @Test
    void abilitySignatureAndMinions() {
        Game g = new Game();
        ServerLevel w = g.server.m_129783_();
        // x −783.5 is 16 blocks east of the centre x −799.5. After 100 ticks there the player has
        // f_19597_ at amplifier 2 and a positive m_146891_, while health stays at 20.
        ArenaTest.run(g, "op|/quetes aller 1|tp -783.5 64 -299.5|tick 100");
        assertEquals(2, g.player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(g.player.m_146891_() > 0);
        assertEquals(20f, g.player.m_21223_());
        g.run("tick 120");
        assertTrue(g.player.received.contains("§c§l! §r§cBlizzard §c§l!"));
        // Standing 6 blocks from the centre on z for 11 ticks costs 1.5 health.
        ArenaTest.run(g, "tp -799.5 64 -293.5|tick 11");
        assertEquals(18.5f, g.player.m_21223_(), 1e-4);
        // Back behind the pillar, at tick 320 two non-boss mobs are in the 60 × 40 × 60 box around
        // the arena.
        ArenaTest.run(g, "tp -783.5 64 -299.5|tick 89");
        AABB box = new AABB(-830, 50, -330, -770, 90, -270);
        assertEquals(2, w.m_6443_(Mob.class, box, m -> !(m instanceof BossEntity)).size());
        // With two strays added by hand and 80 damage on the boss, the count is 4 after 500 ticks.
        // After an attack and 300 more ticks it is 6.
        ArenaTest.run(g, "summon minecraft:stray|summon minecraft:stray");
        BossEntity b = boss(g);
        b.m_6469_(g.player.m_269291_().m_269075_(g.player), 80);
        g.run("tick 500");
        assertEquals(4, w.m_6443_(Mob.class, box, m -> !(m instanceof BossEntity)).size());
        ArenaTest.run(g, "attack|tick 300");
        assertEquals(6, w.m_6443_(Mob.class, box, m -> !(m instanceof BossEntity)).size());
    }
}
