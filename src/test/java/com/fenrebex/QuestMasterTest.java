/*
 * Checks the quest master end to end through the host Game: the NPC by its platform near -500,
 * 166, -500, the /quetes command with its statut subcommand, and the StatePacket and ActionPacket
 * round trips and deliveries. Every test builds a new Game, drives it with typed actions and
 * commands, then reads the world, the client's current screen and the player's received chat
 * lines. painted() renders the open screen into a GuiGraphics whose two text-drawing methods
 * record their string argument, so screen checks compare text, not pixels; QuestTest imports it
 * too.
 */
package com.fenrebex;

import static org.junit.jupiter.api.Assertions.*;

import com.fenrebex.client.QuestScreen;
import host.Game;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3 and 22: the quest master, /quetes, the two packets. */
class QuestMasterTest {
    /** Every string the open screen draws. */
    static List<String> painted() {
        // Strings are kept in draw order, duplicates included; with no screen open the render call
        // reaches through a null field and throws NullPointerException, so call it only after a
        // screen was opened.
        List<String> seen = new ArrayList<>();
        // Only the two overridden text methods record anything, so text drawn through any other
        // GuiGraphics method never reaches the list.
        Minecraft.m_91087_().f_91080_.m_88315_(new GuiGraphics(new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB), 427, 240) {
            @Override public int m_280056_(Font f, String s, int x, int y, int c, boolean sh) { seen.add(s); return x; }
            @Override public void m_280137_(Font f, String s, int x, int y, int c) { seen.add(s); }
        }, -1, -1, 0);
        return seen;
    }

    @Test
    void questMasterStandsOnItsPlatformTalksAndCannotBeHurt() {
        Game game = new Game();
        ServerLevel ow = game.server.m_129783_();
        AABB near = new AABB(new BlockPos(-500, 166, -500)).m_82400_(10);
        // The NPC must appear within the first 40 ticks of a fresh world, and exactly once inside
        // the near box.
        game.run("tick 40");
        List<QuestNpcEntity> npcs = ow.m_45976_(QuestNpcEntity.class, near);
        assertEquals(1, npcs.size());
        QuestNpcEntity npc = npcs.get(0);
        // -499.5 on x and z is the centre of block -500, -500, so the NPC stands centred on the
        // block the box was built around, at y 166.
        assertEquals(List.of(-499.5, 166.0, -499.5), List.of(npc.m_20185_(), npc.m_20186_(), npc.m_20189_()));
        // Each of these positions must hold one fixed block, so any change to the platform's shape
        // or materials has to update these five checks.
        assertSame(Blocks.f_50222_, ow.m_8055_(new BlockPos(-500, 165, -500)).m_60734_());
        assertSame(Blocks.f_50387_, ow.m_8055_(new BlockPos(-499, 165, -500)).m_60734_());
        assertSame(Blocks.f_50609_, ow.m_8055_(new BlockPos(-503, 167, -497)).m_60734_());
        assertSame(Blocks.f_50681_, ow.m_8055_(new BlockPos(-497, 168, -497)).m_60734_());
        assertSame(Blocks.f_50016_, ow.m_8055_(new BlockPos(-500, 168, -500)).m_60734_());

        // From here the NPC is sqrt(3.5² + 3.5²) ≈ 4.95 blocks away, a squared distance of 24.5,
        // just inside the 25 that Game's talk action allows.
        game.run("tp -503 166 -503");
        game.run("talk");
        assertInstanceOf(QuestScreen.class, Minecraft.m_91087_().f_91080_);
        Vec3 toPlayer = game.player.m_20182_().m_82546_(npc.m_20182_()).m_82541_();
        // A dot product above 0.99 between the NPC's view vector and the unit vector toward the
        // player means it faces the player within about 8 degrees.
        assertTrue(npc.m_20154_().m_82526_(toPlayer) > 0.99, "turned to the player");

        // Game's attack keeps hitting until the target dies or 1000 hits are made, so health at 20
        // and still alive afterwards means every hit was refused.
        game.run("attack");
        assertEquals(20f, npc.m_21223_());
        assertTrue(npc.m_6084_());
        game.run("tick 200");
        // The same single instance after 200 ticks: the NPC is neither replaced nor duplicated
        // while it exists.
        assertEquals(List.of(npc), ow.m_45976_(QuestNpcEntity.class, near));
        npc.m_146870_();
        game.run("tick 40");
        assertEquals(1, ow.m_45976_(QuestNpcEntity.class, near).size(), "a missing NPC comes back");
    }

    @Test
    void quetesOpensTheScreenAndStatutPrintsTheQuest() {
        Game game = new Game();
        game.run("/quetes");
        assertInstanceOf(QuestScreen.class, Minecraft.m_91087_().f_91080_);
        game.run("/quetes statut");
        // With no active quest, statut sends exactly one line.
        assertEquals(List.of("§7Aucune quête active. Parle au Maître des Quêtes ou tape /quetes."), game.player.received);
        game.run("op");
        // Being op lifts the reach check, so the accept button works from the join position
        // without teleporting.
        game.run("click 203 219");
        game.player.received.clear();
        game.run("/quetes statut");
        // One header line, the current task marked '>' with its kill count, later tasks greyed,
        // and all boss coordinates hidden until hand-ins reveal them.
        assertEquals(List.of("§6Quête 1/8 : §fGlacius, Colosse des Glaces", "§f  > Tuer 5 zombies §e(0/5)",
                "§8  - Rapporter 16 boules de neige", "§8  - Rapporter 8 lingots de fer",
                "§bBoss : X=??? Y=??? Z=???"), game.player.received);
    }

    @Test
    void packetsCrossFieldForFieldAndReachTheirSides() {
        // Every field gets a distinct value, so a swapped or dropped field in encode or decode
        // makes the list comparison fail.
        StatePacket s = new StatePacket(true, 3, 2, 1, 4, -800, 71, -300, 5, 123, -456, "§aÉté");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        StatePacket.encode(s, buf);
        StatePacket d = StatePacket.decode(buf);
        assertEquals(List.of(true, 3, 2, 1, 4, -800, 71, -300, 5, 123, -456, "§aÉté"), List.of(d.open, d.progress,
                d.active, d.sub, d.kills, d.x, d.y, d.z, d.replayType, d.replayX, d.replayZ, d.msg));
        ActionPacket.encode(new ActionPacket(3, 7), buf = new FriendlyByteBuf());
        ActionPacket a = ActionPacket.decode(buf);
        // Zero readable bytes left shows decode consumes exactly what encode wrote.
        assertEquals(List.of(3, 7, 0), List.of(a.action, a.n, buf.readableBytes()));

        Game game = new Game();
        Minecraft mc = Minecraft.m_91087_();
        // A packet with open false opens nothing when no screen is shown.
        Net.CH.send(PacketDistributor.PLAYER.with(() -> game.player), new StatePacket(false, 0, -1, 0, 0,
                0, 0, 0, -1, 0, 0, ""));
        assertNull(mc.f_91080_, "no screen unless asked");
        Net.CH.send(PacketDistributor.PLAYER.with(() -> game.player), new StatePacket(true, 1, 1, 2, 4,
                -600, StatePacket.HIDDEN, 500, -1, 0, 0, ""));
        QuestScreen screen = assertInstanceOf(QuestScreen.class, mc.f_91080_);
        assertTrue(painted().containsAll(List.of("En cours", "4/8", "X : -600", "Z : 500", "Y : ???", "Rendre l'objectif")));
        // While a screen is open, a packet with open false updates that same screen in place and
        // adds its message line.
        Net.CH.send(PacketDistributor.PLAYER.with(() -> game.player), new StatePacket(false, 2, -1, 0, 0,
                StatePacket.HIDDEN, StatePacket.HIDDEN, StatePacket.HIDDEN, -1, 0, 0, "§eMis à jour"));
        assertSame(screen, mc.f_91080_);
        assertTrue(painted().containsAll(List.of("Terminée", "Relancer le boss", "§eMis à jour")));

        game.run("op");
        // The assertions right after sendToServer show the server has already handled the packet
        // when the call returns.
        Net.CH.sendToServer(new ActionPacket(ActionPacket.ACCEPT, 0));
        assertEquals(0, QuestManager.active(game.player));
        assertEquals("§6Quête acceptée : §fGlacius, Colosse des Glaces", game.player.received.get(0));
    }
}
