// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** Text measured and drawn with an AWT font; a line is 9 GUI units. § codes set colour and style. */
public class Font {
    public final int f_92710_ = 9;
    private static final FontRenderContext FRC = new FontRenderContext(null, false, true);
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final float ascent = awt.getLineMetrics("Ag", FRC).getAscent();

    /** A run of text: rgb -1 means the caller's colour. */
    private record Run(String text, int rgb, int style) {}

    private static List<Run> parse(String s) {
        List<Run> out = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        int rgb = -1, style = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\u00A7' || i + 1 >= s.length()) { b.append(c); continue; }
            if (b.length() > 0) { out.add(new Run(b.toString(), rgb, style)); b.setLength(0); }
            char k = Character.toLowerCase(s.charAt(++i));
            int ci = "0123456789abcdef".indexOf(k);
            if (ci >= 0) { rgb = COLORS[ci]; style = 0; }
            else if (k == 'r') { rgb = -1; style = 0; }
            else if (k == 'l') style |= java.awt.Font.BOLD;
            else if (k == 'o') style |= java.awt.Font.ITALIC;
        }
        if (b.length() > 0) out.add(new Run(b.toString(), rgb, style));
        return out;
    }

    private double width(Run r) { return awt.deriveFont(r.style).getStringBounds(r.text, FRC).getWidth(); }

    /** Width of a string in GUI units, § codes not counted. */
    public int m_92895_(String s) {
        double w = 0;
        for (Run r : parse(s)) w += width(r);
        return (int) Math.ceil(w);
    }

    /** Codes still active at the end of s, to carry onto the next wrapped line. */
    private static String codes(String s) {
        String col = "", fmt = "";
        for (int i = 0; i + 1 < s.length(); i++) {
            if (s.charAt(i) != '\u00A7') continue;
            char k = Character.toLowerCase(s.charAt(++i));
            if ("0123456789abcdefr".indexOf(k) >= 0) { col = k == 'r' ? "" : "\u00A7" + k; fmt = ""; }
            else fmt += "\u00A7" + k;
        }
        return col + fmt;
    }

    /** Word-wraps text to maxWidth; a word too long for a line is cut. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            String cur = "";
            boolean has = false;
            for (String w : para.split(" ", -1)) {
                String cand = has ? cur + " " + w : cur + w;
                if (has && m_92895_(cand) > maxWidth) { out.add(FormattedCharSequence.of(cur)); cur = codes(cur); cand = cur + w; }
                while (m_92895_(cand) > maxWidth && w.length() > 1) {
                    int n = 1;
                    while (n < w.length() && m_92895_(cur + w.substring(0, n + 1)) <= maxWidth) n++;
                    if (w.charAt(n - 1) == '\u00A7' && n < w.length()) n++;
                    String line = cur + w.substring(0, n);
                    out.add(FormattedCharSequence.of(line));
                    cur = codes(line);
                    w = w.substring(n);
                    cand = cur + w;
                }
                cur = cand;
                has = true;
            }
            out.add(FormattedCharSequence.of(cur));
        }
        return out;
    }

    /** Host side: draws s with its top-left at (x, y) in g's current transform; returns the end x. */
    public float draw(Graphics2D g, String s, float x, float y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) paint(g, s, x + 1, y + 1, color, true);
        return paint(g, s, x, y, color, false);
    }

    private float paint(Graphics2D g, String s, float x, float y, int color, boolean dark) {
        for (Run r : parse(s)) {
            int c = (color & 0xFF000000) | (r.rgb < 0 ? color & 0xFFFFFF : r.rgb);
            if (dark) c = (c & 0xFF000000) | ((c & 0xFCFCFC) >> 2);
            g.setColor(new Color(c, true));
            g.setFont(awt.deriveFont(r.style));
            g.drawString(r.text, x, y + ascent);
            x += (float) width(r);
        }
        return x;
    }
}
