/*
 * Drives the quest flow through the host Game as a player would: typed actions, /quetes commands,
 * screen clicks at the coordinates given above, and ActionPackets sent directly, for instance to
 * ask for a quest the screen does not offer. Results are read from QuestManager's active, sub and
 * progress, from the chat lines in player.received, and from screen text through
 * QuestMasterTest.painted. Each test builds its own Game; most first teleport within reach of the
 * master or make the player op, which lifts the reach check. The first quest, as traced here, is
 * kill 5 zombies, hand in 16 snowballs, hand in 8 iron ingots.
 */
package com.fenrebex;

import static com.fenrebex.QuestMasterTest.painted;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.Game;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 9: accept, kill task, hand in, abandon, op commands, respawn. Clicks: 203 219 is accept or hand-in,
 *  274 219 abandon, 93 67 the second boss in the list (the screen's 456×290 layout scaled into 427×240). */
class QuestTest {
    /**
     * Each round summons the mob near the player, then attacks the nearest living non-player
     * within 5 blocks until it dies, so a mob left alive nearby can take the hits instead of the
     * new one.
     */
    static void kill(Game game, String mob, int n) {
        for (int i = 0; i < n; i++) {
            game.run("summon " + mob);
            game.run("attack");
        }
    }

    /**
     * Sums stack sizes over the main inventory list and the off-hand list (the one Game prints as
     * 'main gauche'); no other inventory list is counted.
     */
    static int count(Game game, Item item) {
        int n = 0;
        for (ItemStack s : game.player.m_150109_().f_35974_) if (s.m_150930_(item)) n += s.m_41613_();
        for (ItemStack s : game.player.m_150109_().f_35976_) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    @Test
    void acceptOnlyNearTheMasterTheNextQuestAndOneAtATime() {
        Game game = new Game();
        game.run("/quetes");
        // Moving half a block, from z -520.5 to -520, takes the player from out of reach to within
        // reach of the master.
        game.run("tp -500 166 -520.5");
        game.run("click 203 219");
        // A refused action shows its reason on the screen, not in chat: the chat check further
        // down finds only the acceptance line, and no quest is active.
        assertTrue(painted().contains("§cTu dois être près du Maître des Quêtes."));
        assertEquals(-1, QuestManager.active(game.player));
        game.run("tp -500 166 -520");
        // Quests go in order: index 1 is refused while progress is 0, even from within reach.
        Net.CH.sendToServer(new ActionPacket(ActionPacket.ACCEPT, 1));
        assertTrue(painted().contains("§cCette quête n'est pas disponible."));
        game.run("click 203 219");
        assertEquals(List.of("§6Quête acceptée : §fGlacius, Colosse des Glaces"), game.player.received);
        assertEquals(0, QuestManager.active(game.player));
        assertTrue(painted().containsAll(List.of("En cours", "Rendre l'objectif", "Abandonner", "§aQuête acceptée !")));
        // One quest at a time: accepting quest 0 again while it is active is refused.
        Net.CH.sendToServer(new ActionPacket(ActionPacket.ACCEPT, 0));
        assertTrue(painted().contains("§cTu as déjà une quête active."));

        // A second, independent Game; the op accepts from the join position without any teleport.
        Game op = new Game();
        op.run("op");
        op.run("/quetes");
        op.run("click 203 219");
        assertEquals(0, QuestManager.active(op.player), "an op accepts anywhere");
    }

    @Test
    void killTaskCountsThePlayersKillsOfItsMobUpToTheTarget() {
        Game game = new Game();
        ServerLevel ow = game.server.m_129783_();
        // At z -510 the player is within reach of the master, so the accept and later hand-ins are
        // not refused for distance.
        game.run("tp -500 166 -510");
        game.run("/quetes");
        game.run("click 203 219");
        // A skeleton kill adds nothing: no progress line appears for it in the list checked below.
        kill(game, "minecraft:skeleton", 1);
        // This zombie dies from a damage source taken from the level, not the player-based one
        // Game's attack uses, so it must not advance the count; the 1000 damage hits every living
        // non-player within the box.
        game.run("summon minecraft:zombie");
        for (LivingEntity z : ow.m_6443_(LivingEntity.class, game.player.m_20191_().m_82400_(5), e -> e.m_6084_() && !(e instanceof Player)))
            z.m_6469_(ow.m_269111_().m_269341_(), 1000);
        // Six kills for a target of five: the sixth still reports 5/5 and repeats the goal
        // message, so the count is capped at the target.
        kill(game, "minecraft:zombie", 6);
        // subList from 1 skips the acceptance message, the first line received.
        assertEquals(List.of("§bQuête : 1/5", "§bQuête : 2/5", "§bQuête : 3/5", "§bQuête : 4/5", "§bQuête : 5/5",
                "§aObjectif atteint ! Retourne voir le Maître des Quêtes (-500, 166, -500).", "§bQuête : 5/5",
                "§aObjectif atteint ! Retourne voir le Maître des Quêtes (-500, 166, -500)."),
                game.player.received.subList(1, game.player.received.size()));
    }

    @Test
    void handInRewardsRevealsAndTakesExactlyItsCount() {
        Game game = new Game();
        ServerLevel ow = game.server.m_129783_();
        Item snow = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:snowball"));
        game.run("tp -500 166 -510");
        game.run("/quetes");
        game.run("click 203 219");
        // Five zombie kills complete task 0, the kill task.
        kill(game, "minecraft:zombie", 5);
        game.run("tp 0 64 0");
        game.run("/quetes");
        // A hand-in from 0, 64, 0 is refused for distance, and task 0 stays current.
        game.run("click 203 219");
        assertTrue(painted().contains("§cRetourne voir le Maître des Quêtes (-500, 166, -500)."));
        assertEquals(0, QuestManager.sub(game.player));

        game.run("tp -500 166 -510");
        game.player.received.clear();
        // Completing task 0 gives 3 reward items and reveals X in chat and on the screen alike,
        // while Y and Z stay hidden.
        game.run("click 203 219");
        assertEquals(List.of("§aSous-quête terminée ! §e+3 émeraudes", "§bCoordonnée X : -800"), game.player.received);
        assertEquals(List.of(1, 3), List.of(QuestManager.sub(game.player), count(game, Items.f_42616_)));
        assertTrue(painted().containsAll(List.of("X : -800", "Z : ???", "Y : ???")));

        // 15 of the 16 snowballs: the hand-in is refused with the count shown, and none are taken.
        game.run("give minecraft:snowball 15");
        Net.CH.sendToServer(new ActionPacket(ActionPacket.HAND_IN, 0));
        assertTrue(painted().contains("§cObjectif pas encore atteint (15/16)."));
        assertEquals(List.of(1, 15), List.of(QuestManager.sub(game.player), count(game, snow)));
        // Five more in the off-hand make 20 across both lists; the hand-in takes exactly 16, all
        // 15 from the main inventory and 1 from the off-hand, leaving 4 there, and the rewards
        // grow from 3 to 6.
        game.player.m_150109_().f_35976_.set(0, new ItemStack(snow, 5));
        game.run("/quetes");
        game.run("click 203 219");
        assertEquals(List.of(2, 6, 4), List.of(QuestManager.sub(game.player), count(game, Items.f_42616_),
                game.player.m_150109_().f_35976_.get(0).m_41613_()));
        assertEquals(4, count(game, snow));

        // Nine iron ingots against eight needed leaves 1, the rewards reach 9, and Y is revealed
        // last; it is compared with whatever BossLocations' floorY gives for GLACIUS in this
        // world.
        game.run("give minecraft:iron_ingot 9");
        game.run("/quetes");
        game.run("click 203 219");
        int y = BossLocations.get(ow).floorY(ow, BossType.GLACIUS);
        assertEquals("§bCoordonnée Y : " + y + " — le boss t'attend !", game.player.received.get(game.player.received.size() - 1));
        assertEquals(List.of(3, 9, 1), List.of(QuestManager.sub(game.player), count(game, Items.f_42616_), count(game, ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_ingot")))));
        assertTrue(painted().containsAll(List.of("X : -800", "Z : -300", "Y : " + y)));
        // With all three tasks done, a further hand-in is refused with the boss reminder.
        Net.CH.sendToServer(new ActionPacket(ActionPacket.HAND_IN, 0));
        assertTrue(painted().contains("§cVa tuer le boss !"));
        // statut now prints all three boss coordinates.
        game.run("/quetes statut");
        assertEquals("§bBoss : X=-800 Y=" + y + " Z=-300", game.player.received.get(game.player.received.size() - 1));
    }

    @Test
    void abandonDropsTheQuestAndKeepsProgress() {
        Game game = new Game();
        game.run("tp -500 166 -510");
        game.run("/quetes");
        game.run("click 203 219");
        game.run("tp 0 64 0");
        // Abandoning from 0, 64, 0 is refused for distance, and the quest stays active.
        game.run("click 274 219");
        assertTrue(painted().contains("§cTu dois être près du Maître des Quêtes."));
        assertEquals(0, QuestManager.active(game.player));
        game.run("op");
        // bypass 1 raises progress to 1, which makes the second quest available; clicking the
        // second boss in the list selects it before accepting.
        game.run("/quetes bypass 1");
        game.run("click 93 67");
        game.run("click 203 219");
        assertEquals(1, QuestManager.active(game.player));
        // As op, abandoning works from afar: active returns to -1, progress stays 1, and the
        // screen offers the quest again.
        game.run("click 274 219");
        assertEquals(List.of(-1, 1), List.of(QuestManager.active(game.player), QuestManager.progress(game.player)));
        assertTrue(painted().containsAll(List.of("§eQuête abandonnée.", "Disponible", "Accepter la quête")));
    }

    @Test
    void opCommandsWorkForOpsOnlyWithinTheirRanges() throws Exception {
        Game game = new Game();
        // Commands go straight to the dispatcher so the exception message can be compared;
        // Game.run would only print it.
        CommandSourceStack src = new CommandSourceStack(game.player);
        // Before op, each subcommand fails with INCORRECT because its requirement hides it once
        // 'quetes' has matched; after op, the errors show that bypass takes 0 to 8 and aller 1 to
        // 8.
        for (String[] c : new String[][] {{"quetes reset", CommandDispatcher.INCORRECT},
                {"quetes bypass 2", CommandDispatcher.INCORRECT}, {"quetes aller 1", CommandDispatcher.INCORRECT},
                {"op"}, {"quetes bypass 9", "Integer must not be more than 8, found 9"},
                {"quetes bypass -1", "Integer must not be less than 0, found -1"},
                {"quetes aller 0", "Integer must not be less than 1, found 0"},
                {"quetes aller 9", "Integer must not be more than 8, found 9"}}) {
            if (c.length == 1) game.run(c[0]);
            else assertEquals(c[1], assertThrows(CommandSyntaxException.class, () -> game.server.commands.execute(c[0], src)).getMessage());
        }
        // None of the failed commands changed progress.
        assertEquals(0, QuestManager.progress(game.player));

        game.run("/quetes");
        game.run("click 203 219");
        // bypass 3 counts three quests as done and also drops the active one, with no reward items
        // given.
        game.run("/quetes bypass 3");
        assertEquals(List.of(3, -1, 0), List.of(QuestManager.progress(game.player), QuestManager.active(game.player), count(game, Items.f_42616_)));
        assertEquals("§a3 quête(s) validée(s).", game.player.received.get(game.player.received.size() - 1));
        // Without a number, bypass validates all 8 quests.
        game.run("/quetes bypass");
        assertEquals(8, QuestManager.progress(game.player));
        game.run("/quetes reset");
        assertEquals(List.of(0, -1), List.of(QuestManager.progress(game.player), QuestManager.active(game.player)));
        // The screen opened earlier is still open and now offers the accept button again.
        assertTrue(painted().contains("Accepter la quête"));

        ServerLevel ow = game.server.m_129783_();
        game.run("/quetes aller 1");
        // Running aller twice builds a single arena for GLACIUS and places the player at fixed x
        // and z, on the arena's y.
        game.run("/quetes aller 1");
        ArenaData.Arena a = ArenaManager.fixed(ow, BossType.GLACIUS);
        assertEquals(1, ArenaData.get(ow).arenas.size(), "built once");
        assertEquals(List.of(-799.5, (double) a.y, -289.5), List.of(game.player.m_20185_(), game.player.m_20186_(), game.player.m_20189_()));
    }

    @Test
    void respawnKeepsTheQuestState() {
        Game game = new Game();
        game.run("op");
        game.run("/quetes bypass 1");
        game.run("/quetes");
        game.run("click 203 219");
        // Six spider kills, then 32 oak logs, each followed by a clicked hand-in, are enough to
        // finish the first two tasks of quest 1; as op, no teleport is needed.
        kill(game, "minecraft:spider", 6);
        game.run("/quetes");
        game.run("click 203 219");
        game.run("give minecraft:oak_log 32");
        game.run("/quetes");
        game.run("click 203 219");
        kill(game, "minecraft:skeleton", 2);
        game.player.received.clear();
        game.run("/quetes statut");
        List<String> before = List.copyOf(game.player.received);
        // Index 3 is the third task line after the header, here the current one with 2 of 8
        // skeleton kills.
        assertEquals("§f  > Tuer 8 squelettes §e(2/8)", before.get(3));
        // respawn replaces the player entity with a new one, so an identical status afterwards
        // shows the quest state survives the replacement.
        game.run("respawn");
        game.run("/quetes statut");
        assertEquals(before, game.player.received);
        assertEquals(List.of(1, 1, 2), List.of(QuestManager.progress(game.player), QuestManager.active(game.player), QuestManager.sub(game.player)));
    }
}
