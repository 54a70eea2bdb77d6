// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

/** The client: an 854x480 window at GUI scale 2, so the GUI is 427x240. */
public class Minecraft {
    public static final int WIDTH = 854, HEIGHT = 480, GUI_SCALE = 2, GUI_WIDTH = WIDTH / GUI_SCALE, GUI_HEIGHT = HEIGHT / GUI_SCALE;
    private static Minecraft instance;

    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public Player f_91074_;
    public ClientLevel f_91073_;
    public final BossHealthOverlay bossOverlay = new BossHealthOverlay(this);
    private final SoundManager sounds = new SoundManager();
    private final EntityModelSet models = new EntityModelSet();
    private final EntityRenderDispatcher renderers = new EntityRenderDispatcher(models);

    /**
     * Creates the client on first call, whereas Minecraft keeps the one instance set by its
     * constructor.
     */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public SoundManager m_91106_() { return sounds; }
    public EntityModelSet m_167973_() { return models; }
    public EntityRenderDispatcher m_91290_() { return renderers; }

    /**
     * Null simply closes the open screen here, with console logging; Minecraft shows the title
     * screen when no level is loaded and calls removed() on the old screen.
     */
    public void m_91152_(Screen s) {
        if (f_91080_ != null) System.out.println("[\u00e9cran] ferm\u00e9 : " + f_91080_.getTitle().getString());
        f_91080_ = s;
        if (s != null) {
            s.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[\u00e9cran] ouvert : " + s.getTitle().getString());
        }
    }

    /** Host side: paints the open screen (mouse at -1,-1) then the boss bars, and writes a PNG. */
    public void screenshot(File png) {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(img, GUI_WIDTH, GUI_HEIGHT);
        g.m_280168_().m_85841_(GUI_SCALE, GUI_SCALE, 1f);
        g.m_280509_(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF000000);
        if (f_91080_ != null) f_91080_.m_88315_(g, -1, -1, 0f);
        bossOverlay.render(g);
        try {
            File dir = png.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
