/*
 * Checks the client side through screenshot pixels and model state: the quest screen's rows and
 * buttons, the mod-drawn boss bar beside a vanilla one, and the boss and NPC renderers. Layout
 * coordinates pass through S and the offsets 34 and 6 into GUI units for click, and are doubled
 * into image pixels by ix and iy. shot saves a screenshot to a temp file and reads it back, and
 * has and label read exact ARGB values from it. A change in layout, colour or GUI scale therefore
 * moves these assertions.
 */
package com.fenrebex;

import static org.junit.jupiter.api.Assertions.*;

import com.fenrebex.client.BossModel;
import com.fenrebex.client.ClientSetup;
import com.fenrebex.client.NpcModel;
import com.fenrebex.client.NpcRenderer;
import com.fenrebex.client.QuestScreen;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import host.Game;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import org.junit.jupiter.api.Test;

/** Jobs 19 to 21: the quest screen, the boss bar HUD, boss and NPC rendering. */
class ClientTest {
    /** The quest screen's 456×290 layout, scaled by its init into the 427×240 GUI: min(1, 419/462, 232/296). */
    static final float S = 232 / 296f;

    /**
     * click(75, 49) sends "click 92.78 44.41", since 75 × S = 58.78 and 49 × S = 38.41.
     */
    static void click(Game game, float lx, float ly) { game.run("click " + (34 + lx * S) + " " + (6 + ly * S)); }
    /** Layout unit to screenshot pixel (GUI scale 2). */
    static int ix(float lx) { return (int) ((34 + lx * S) * 2); }
    /**
     * The int cast truncates after doubling: iy(49) = (int) ((6 + 38.41) × 2) = 88.
     */
    static int iy(float ly) { return (int) ((6 + ly * S) * 2); }

    static BufferedImage shot(Game game) throws IOException {
        // Each screenshot gets its own temp file, removed when the JVM exits.
        File png = File.createTempFile("screen", ".png");
        png.deleteOnExit();
        game.run("screen " + png);
        return ImageIO.read(png);
    }

    /** Whether some pixel of the rectangle (image pixels) has exactly this colour. */
    static boolean has(BufferedImage img, int x0, int y0, int x1, int y1, int argb) {
        // The bounds are end-exclusive. An empty rectangle returns false.
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (img.getRGB(x, y) == argb) return true;
        return false;
    }

    /** The pixels of the percentage on the boss bar, centred at GUI x 213 y 31, once the boss has this health. */
    static int[] label(Game game, BossEntity boss, float health) throws IOException {
        // One tick lets the new health reach the client. The 60 × 20 block from (396, 60) has its
        // centre column at 426, which is GUI x 213 at scale 2. It is read row-major with scan
        // width 60.
        boss.m_21153_(health);
        game.run("tick 1");
        return shot(game).getRGB(396, 60, 60, 20, null, 0, 60);
    }

    @Test
    void questScreenSelectsBossesShowsTheButtonsOfTheStateAndUpdatesFromTheAnswer() throws IOException {
        Game game = new Game();
        Minecraft mc = Minecraft.m_91087_();
        game.run("op");
        // bypass 1 marks Glacius beaten, which the darker row colour below confirms.
        game.run("/quetes bypass 1");
        game.run("/quetes");
        assertInstanceOf(QuestScreen.class, mc.f_91080_);
        BufferedImage img = shot(game);
        assertEquals(0xFF2F7A3A, img.getRGB(ix(10.5f), iy(49)), "Glacius's row: beaten");
        assertEquals(0xFF6BCB4A, img.getRGB(ix(10.5f), iy(78)), "opens on Sylvarok, the next boss, selected");

        click(game, 75, 49);
        assertEquals(0xFF6FD6FF, shot(game).getRGB(ix(10.5f), iy(49)), "Glacius selected");
        // The bottom button at layout (215, 272) alternates between launching and cancelling
        // Glacius's replay. Three presses launch twice, and a fourth leaves no replay.
        click(game, 215, 272); // "Relancer le boss"
        click(game, 215, 272); // now "Annuler le combat"
        click(game, 215, 272); // "Relancer le boss" again
        assertEquals(2, game.player.received.stream().filter(s -> s.startsWith("§6Combat lancé : §fGlacius")).count());
        click(game, 215, 272);
        assertNull(ArenaManager.replayOf(game.server.m_129783_(), game.player.m_20148_()));

        click(game, 75, 107); // Sablor, locked: only "Fermer"
        // On the locked row this press accepts nothing, so the active quest stays −1.
        click(game, 215, 272);
        assertEquals(-1, QuestManager.active(game.player));
        click(game, 75, 78);
        click(game, 215, 272); // "Accepter la quête"
        assertEquals(1, QuestManager.active(game.player));
        // Feedback text shows in layout 150..300 × 243..253, and the check needs the exact green
        // 0xFF55FF55 there.
        assertTrue(has(shot(game), ix(150), iy(243), ix(300), iy(253), 0xFF55FF55), "§aQuête acceptée ! shows");

        click(game, 180, 272); // "Rendre l'objectif" is disabled at 0/6: nothing is sent, no "§cObjectif pas encore atteint"
        // The press on the disabled hand-in button must leave that rectangle free of 0xFFFF5555.
        assertFalse(has(shot(game), ix(150), iy(243), ix(300), iy(253), 0xFFFF5555));
        QuestTest.kill(game, "minecraft:spider", 3);
        game.run("/quetes");
        img = shot(game);
        // On the bar row at layout y 171.5, 3 of 6 kills fill as far as layout x 200 but not x
        // 300.
        assertEquals(0xFF6BCB4A, img.getRGB(ix(200), iy(171.5f)), "3/6 fills half the bar");
        assertEquals(0xFF1C1C22, img.getRGB(ix(300), iy(171.5f)));
        // No white pixel shows in the coordinate box at sub 0. After the hand-in moves sub to 1,
        // white text appears there.
        assertFalse(has(img, ix(377), iy(157), ix(445), iy(175), 0xFFFFFFFF), "X : ???");
        QuestTest.kill(game, "minecraft:spider", 3);
        game.run("/quetes");
        click(game, 180, 272);
        assertEquals(1, QuestManager.sub(game.player));
        img = shot(game);
        assertEquals(0xFF3FBF55, img.getRGB(ix(300), iy(171.5f)), "objective done");
        assertTrue(has(img, ix(377), iy(157), ix(445), iy(175), 0xFFFFFFFF), "X : 400");
        click(game, 416, 272); // "Fermer"
        assertNull(mc.f_91080_);
    }

    @Test
    void bossBarsAreDrawnByTheModAndOtherBarsStayVanilla() throws IOException {
        Game game = new Game();
        game.run("op");
        game.run("/quetes aller 1");
        // After 40 ticks Glacius exists within 48 blocks of the player.
        game.run("tick 40");
        BossEntity boss = game.server.m_129783_().m_45976_(BossEntity.class, game.player.m_20191_().m_82400_(48)).get(0);
        // A vanilla server bar shown to the same player, to check it is still drawn in its own
        // style under the mod's bar.
        new ServerBossEvent(Component.m_237113_("Raid"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS)
                .m_6543_(game.player);
        BufferedImage img = shot(game);
        // The boss's bar at GUI y 12: title in its light colour, gold frame, gauge 280 wide from x 73 at y 29.
        assertTrue(has(img, 200, 24, 660, 50, 0xFFB8F2FF), "GLACIUS, COLOSSE DES GLACES");
        // Image (141, 56) is GUI (70.5, 28), a frame pixel just left of the gauge that starts at x
        // 73.
        assertEquals(0xFFB8902C, img.getRGB(141, 56));
        // GUI x 115 and 311 both lie inside the gauge span 73..353. At full health they share one
        // colour.
        assertEquals(img.getRGB(115 * 2, 76), img.getRGB(311 * 2, 76), "full gauge");
        // Image 340..520 × 94..114, which is GUI 170..260 × 47..57, holds no enraged label while
        // health is full.
        assertFalse(has(img, 340, 94, 520, 114, 0xFFFF5555));
        assertEquals(0xFFEC2020, img.getRGB(264, 124), "the vanilla bar comes 48 lower");

        // 90/150 is exactly 60 %: its label is that of 89.5/150 (59.7 % up to 60), not of 90.5/150 (61 %).
        assertArrayEquals(label(game, boss, 89.5f), label(game, boss, 90));
        assertFalse(Arrays.equals(label(game, boss, 90.5f), label(game, boss, 90)));

        // 60 of 150 is 40 %, so the fill ends at 73 + 0.4 × 280 = 185. x 311 now shows the empty
        // part, and the enraged label appears.
        boss.m_21153_(60);
        game.run("tick 1");
        BufferedImage low = shot(game);
        assertNotEquals(img.getRGB(311 * 2, 76), low.getRGB(311 * 2, 76), "the gauge shrinks to 40 %");
        assertTrue(has(low, 340, 94, 520, 114, 0xFFFF5555), "- ENRAGÉ -");
    }

    @Test
    void renderersBakeScaleAnimateAndTextureEachBossAndTheNpc() {
        Game game = new Game();
        Minecraft mc = Minecraft.m_91087_();
        List<ResourceLocation> textures = new ArrayList<>();
        for (BossType t : BossType.values()) {
            // Creates each boss type in the client level and renders it through a buffer source.
            // The source records the render type, the texture and the pose's x scale each time a
            // buffer is requested.
            BossEntity boss = ModEntities.BOSSES.get(t).get().m_20615_(mc.f_91073_);
            PoseStack pose = new PoseStack();
            List<String> drawn = new ArrayList<>();
            mc.m_91290_().render(boss, 0, 0, 0, 0, 1, pose, rt -> {
                textures.add(rt.texture());
                drawn.add(rt.name() + " " + rt.texture() + " x" + (float) pose.matrix().getScaleX());
                return VertexConsumer.NONE;
            }, 0xF000F0);
            String tex = " fenrebex:textures/entity/" + t.id;
            // Exactly two buffers per boss: the cutout body texture, then the eyes layer with the
            // _glow texture, both drawn at the type's scale.
            assertEquals(List.of("entity_cutout" + tex + ".png x" + t.scale, "eyes" + tex + "_glow.png x" + t.scale), drawn);

            ModelPart root = mc.m_167973_().m_171103_(ClientSetup.layer(t));
            BossModel model = new BossModel(root);
            ModelPart head = root.m_171324_("head"), right = root.m_171324_("right_arm"), left = root.m_171324_("left_arm");
            // Only Sablor's right arm and Necrosyl's left arm carry a weapon child.
            assertEquals(t == BossType.SABLOR, right.m_233562_("weapon"));
            assertEquals(t == BossType.NECROSYL, left.m_233562_("weapon"));
            // Head angles of 90 and −30 degrees become π/2 and −π/6. With arguments 0 and 1 in
            // front, the legs sit at ±1.2, the right arm at −0.96, and any weapon at −0.9 times
            // its arm.
            model.m_6973_(boss, 0, 1, 0, 90, -30);
            assertEquals(Math.PI / 2, head.f_104204_, 1e-5);
            assertEquals(-Math.PI / 6, head.f_104203_, 1e-5);
            assertEquals(List.of(1.2f, -1.2f), List.of(root.m_171324_("right_leg").f_104203_, root.m_171324_("left_leg").f_104203_));
            assertEquals(-0.96f, right.f_104203_, 1e-5);
            for (ModelPart arm : List.of(right, left))
                if (arm.m_233562_("weapon")) assertEquals(-0.9f * arm.f_104203_, arm.m_171324_("weapon").f_104203_, 1e-5);
            // Once the boss has a target, both arms go to −1.5 even with every angle at 0.
            boss.m_6710_(game.player);
            model.m_6973_(boss, 0, 1, 0, 0, 0);
            assertEquals(List.of(-1.5f, -1.5f), List.of(right.f_104203_, left.f_104203_), "reaching forward while aggressive");
        }

        QuestNpcEntity npc = ModEntities.NPC.get().m_20615_(mc.f_91073_);
        // The NPC's texture is recorded last. The loop after this checks that every recorded
        // texture is a classpath resource under /assets/namespace/path.
        mc.m_91290_().render(npc, 0, 0, 0, 0, 1, new PoseStack(), rt -> { textures.add(rt.texture()); return VertexConsumer.NONE; }, 0xF000F0);
        NpcModel wizard = ((NpcRenderer) mc.m_91290_().m_114382_(npc)).m_7200_();
        // After the render, part f_102811_ sits at −0.3 and 0.06 and holds staff and orb children.
        assertEquals(List.of(-0.3f, 0.06f), List.of(wizard.f_102811_.f_104203_, wizard.f_102811_.f_104205_), "staff arm raised");
        assertTrue(wizard.f_102811_.m_233562_("staff") && wizard.f_102811_.m_233562_("orb"));
        assertEquals(new ResourceLocation("fenrebex", "textures/entity/quest_npc.png"), textures.get(textures.size() - 1));
        for (ResourceLocation r : textures)
            assertNotNull(getClass().getResource("/assets/" + r.m_135827_() + "/" + r.m_135815_()), r + " is missing");
    }
}
