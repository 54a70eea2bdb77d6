// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Paints GUI units into an ARGB image through the pose matrix. With a null image nothing is painted. */
public class GuiGraphics {
    private final BufferedImage image;
    private final int guiWidth, guiHeight;
    private final PoseStack pose = new PoseStack();
    private final List<RenderType> renderTypes = new ArrayList<>();
    /**
     * Each requested buffer is only recorded here, whereas Minecraft's buffer source renders what
     * is drawn through it.
     */
    private final MultiBufferSource buffers = t -> { renderTypes.add(t); return VertexConsumer.NONE; };

    public GuiGraphics(BufferedImage image, int guiWidth, int guiHeight) {
        this.image = image; this.guiWidth = guiWidth; this.guiHeight = guiHeight;
    }
    /** GUI size = image size (427x240 without an image). */
    public GuiGraphics(BufferedImage image) {
        this(image, image == null ? 427 : image.getWidth(), image == null ? 240 : image.getHeight());
    }

    public BufferedImage image() { return image; }
    public int guiHeight() { return guiHeight; }
    public int m_280182_() { return guiWidth; }
    public PoseStack m_280168_() { return pose; }
    /** Buffers for 3D previews; each requested RenderType is recorded. */
    public MultiBufferSource bufferSource() { return buffers; }
    public List<RenderType> renderTypes() { return renderTypes; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { m_280024_(x1, y1, x2, y2, color, color); }

    /** Vertical gradient: colorFrom at y1, colorTo at y2. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // With no image every fill is skipped, while Minecraft always submits it for drawing.
        if (image == null) return;
        var m = pose.matrix();
        Point2D a = m.transform(new Point2D.Double(x1, y1), null), b = m.transform(new Point2D.Double(x2, y2), null);
        int px0 = Math.max(0, (int) Math.round(Math.min(a.getX(), b.getX())));
        int px1 = Math.min(image.getWidth(), (int) Math.round(Math.max(a.getX(), b.getX())));
        int py0 = Math.max(0, (int) Math.round(Math.min(a.getY(), b.getY())));
        int py1 = Math.min(image.getHeight(), (int) Math.round(Math.max(a.getY(), b.getY())));
        double span = b.getY() - a.getY();
        for (int py = py0; py < py1; py++) {
            double t = span == 0 ? 0 : Math.max(0, Math.min(1, (py + 0.5 - a.getY()) / span));
            int c = lerp(colorFrom, colorTo, t);
            for (int px = px0; px < px1; px++) blend(px, py, c);
        }
    }

    private static int lerp(int c0, int c1, double t) {
        int r = 0;
        for (int s = 0; s < 32; s += 8) {
            int a = (c0 >>> s) & 255, b = (c1 >>> s) & 255;
            r |= ((int) Math.round(a + (b - a) * t) & 255) << s;
        }
        return r;
    }

    /** Source-over blending of a non-premultiplied ARGB colour. */
    private void blend(int x, int y, int c) {
        int sa = c >>> 24;
        if (sa == 0) return;
        if (sa == 255) { image.setRGB(x, y, c); return; }
        int d = image.getRGB(x, y);
        double a = sa / 255.0, b = (d >>> 24) / 255.0 * (1 - a), oa = a + b;
        int out = (int) Math.round(oa * 255) << 24;
        for (int s = 0; s < 24; s += 8)
            out |= ((int) Math.round((((c >> s) & 255) * a + ((d >> s) & 255) * b) / oa) & 255) << s;
        image.setRGB(x, y, out);
    }

    private int text(Font font, String s, int x, int y, int color, boolean shadow) {
        // With no image the string is only measured and its end x returned without drawing, unlike
        // Minecraft, which always draws the text.
        if (image == null) return x + font.m_92895_(s);
        Graphics2D g = image.createGraphics();
        try {
            g.setTransform(pose.matrix());
            return (int) Math.ceil(font.draw(g, s, x, y, color, shadow));
        } finally { g.dispose(); }
    }

    /** Centred on x, with shadow. */
    public void m_280137_(Font font, String s, int x, int y, int color) { text(font, s, x - font.m_92895_(s) / 2, y, color, true); }
    /** Returns the x where the text ends. */
    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) { return text(font, s, x, y, color, shadow); }
    public int m_280649_(Font font, FormattedCharSequence s, int x, int y, int color, boolean shadow) { return text(font, s.text(), x, y, color, shadow); }

    /** Item icon: a plain 16x16 square coloured from the item's registry id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) return;
        int h = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).hashCode();
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (h & 0xFFFFFF));
    }
}
