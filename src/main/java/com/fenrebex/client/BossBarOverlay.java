package com.fenrebex.client;

import com.fenrebex.BossType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** HUD custom sur les barres de boss :
 *  titre + jauge segmentée + cadre double-or + mini-ornements + % + état. */
@Mod.EventBusSubscriber(modid = "fenrebex", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class BossBarOverlay {
    private BossBarOverlay() {}

    /** barre "fantôme" (dégât passé) par boss, en % — donne l'effet d'impact retardé. */
    private static final Map<UUID, Float> TRAIL = new HashMap<>();

    // palette par boss (indexée par ordinal) : [clair, base, sombre]
    private static final int[][] COLORS = {
        {0xFFB8F2FF, 0xFF4CC9F0, 0xFF1B6FA8},
        {0xFFB5F27A, 0xFF4CAF3A, 0xFF1F6B22},
        {0xFFFFE68A, 0xFFE0B030, 0xFF8F6A10},
        {0xFFFFC070, 0xFFFF5A14, 0xFF8F1D00},
        {0xFFD9FFD2, 0xFF6FD66F, 0xFF2A7A3A},
        {0xFFFFFFA0, 0xFF5F8CFF, 0xFF2A3A9F},
        {0xFFFFA0FF, 0xFFB040E8, 0xFF50157F},
        {0xFFFF8090, 0xFFD01030, 0xFF500010},
    };

    /** retrouve le boss par son titre exact. */
    private static BossType find(String name) {
        for (BossType t : BossType.values())
            if (t.title.equals(name)) return t;
        return null;
    }

    /**
     * Each row dy is 2·(r−|dy|)+1 wide, so r = 6 gives 13 rows and a 13-pixel-wide middle row.
     */
    private static void diamond(GuiGraphics g, int cx, int cy, int r, int c) {
        for (int dy = -r; dy <= r; dy++) {
            int w = r - Math.abs(dy);
            g.m_280509_(cx - w, cy + dy, cx + w + 1, cy + dy + 1, c);
        }
    }

    @SubscribeEvent
    public static void onBar(CustomizeGuiOverlayEvent.BossEventProgress e) {
        LerpingBossEvent be = e.getBossEvent();
        // The bar is matched by exact title. Any other text, including a translated title, leaves
        // the vanilla bar untouched.
        BossType t = find(be.m_18861_().getString());
        if (t == null) return;
        // Cancelling suppresses the vanilla bar. The 48-pixel increment leaves room for title, bar
        // and the enraged line.
        e.setCanceled(true);
        e.setIncrement(48); // espacement vertical entre les barres

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        GuiGraphics g = e.getGuiGraphics();
        int cx = g.m_280182_() / 2;
        int y = e.getY();
        // Progress is clamped to 0..1 so widths never go negative or past the frame.
        float p = Math.max(0f, Math.min(1f, be.m_142717_()));
        // Rows are indexed by ordinal, so COLORS needs one row per BossType in declaration order.
        // A ninth type would throw here.
        int[] col = COLORS[t.ordinal()];
        // The sine of ms/180 gives a period of 2π·180 ≈ 1131 ms.
        float pulse = (float) (0.5 + 0.5 * Math.sin(System.currentTimeMillis() / 180.0)); // 0..1 rapide

        // --- barre fantôme : redescend progressivement vers le niveau réel (dégât retardé) ---
        float trail = TRAIL.getOrDefault(be.m_18860_(), p);
        // A heal moves the trail up at once. Damage lowers it by 0.004 per frame, so going from
        // 0.8 to 0.5 takes 75 frames. The speed therefore depends on frame rate. Entries are never
        // removed.
        trail = trail < p ? p : Math.max(p, trail - 0.004f);
        TRAIL.put(be.m_18860_(), trail);

        // --- titre (scale 1.4, centré) ---
        var pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(cx, y, 0);
        pose.m_85841_(1.4f, 1.4f, 1f);
        g.m_280137_(font, t.title.toUpperCase(), 0, 0, col[0]);
        pose.m_85849_();

        // --- géométrie ---
        int bw = 280, bh = 12;
        // The bar is 280 wide and centred. It starts 17 pixels below y, clearing the title scaled
        // 1.4.
        int bx = cx - bw / 2, by = y + 17;
        int border = 0xFFB8902C, shade = 0xFF0E0A06;

        // --- cadre : double bordure or, ombres ---
        g.m_280509_(bx - 4, by - 4, bx + bw + 4, by + bh + 4, 0xFF000000);       // ombre
        g.m_280509_(bx - 3, by - 3, bx + bw + 3, by + bh + 3, border);           // bordure externe
        g.m_280509_(bx - 2, by - 2, bx + bw + 2, by + bh + 2, 0xFF3A2A08);       // fil intérieur
        g.m_280509_(bx - 1, by - 1, bx + bw + 1, by + bh + 1, shade);            // ombre interne
        g.m_280509_(bx, by, bx + bw, by + bh, 0xFF2A0C0C);                       // fond de la jauge

        // barre fantôme (pâle) derrière la vraie (impact différé)
        g.m_280509_(bx, by, bx + (int) (bw * trail), by + bh, 0xCCF2EBD0);

        // --- remplissage dégradé vertical + reflet haut ---
        int fill = (int) (bw * p);
        if (fill > 0) {
            g.m_280024_(bx, by, bx + fill, by + bh / 2, col[0], col[1]);
            g.m_280024_(bx, by + bh / 2, bx + fill, by + bh, col[1], col[2]);
            g.m_280509_(bx, by, bx + fill, by + 1, 0x77FFFFFF); // reflet verre
        }
        // pulsation rouge sous 50 %
        if (p < 0.5f && p > 0f)
            g.m_280509_(bx, by, bx + fill, by + bh, ((int) (70 * pulse) << 24) | 0xFF0000);

        // --- graduations toutes les 10 % + mi-parcours plus marqué ---
        for (int i = 1; i < 10; i++) {
            // Multiplying before dividing keeps ticks exact: 280·i/10 = 28·i.
            int nx = bx + bw * i / 10;
            g.m_280509_(nx, by, nx + 1, by + bh, i == 5 ? 0xFFFFD866 : 0x66000000);
        }

        // --- mini-ornements de part et d'autre (losange + embout) ---
        int oy = by + bh / 2;
        diamond(g, bx - 9, oy, 6, border);  diamond(g, bx - 9, oy, 4, col[1]);
        diamond(g, bx + bw + 9, oy, 6, border); diamond(g, bx + bw + 9, oy, 4, col[1]);
        // bras ornementaux dégradés qui s'étirent depuis les losanges
        for (int i = 0; i < 50; i++) {
            // The arm alpha fades linearly from 230 to about 5 over 50 pixels. The inner pair
            // fades from 150 over 30.
            int fa = (int) (230 * (1 - i / 50.0));
            g.m_280509_(bx - 17 - i, oy, bx - 16 - i, oy + 1, (fa << 24) | 0xB8902C);
            g.m_280509_(bx + bw + 17 + i, oy, bx + bw + 18 + i, oy + 1, (fa << 24) | 0xB8902C);
            if (i < 30) {
                int fb = (int) (150 * (1 - i / 30.0));
                g.m_280509_(bx - 17 - i, oy - 3, bx - 16 - i, oy - 2, (fb << 24) | 0xB8902C);
                g.m_280509_(bx - 17 - i, oy + 4, bx - 16 - i, oy + 5, (fb << 24) | 0xB8902C);
                g.m_280509_(bx + bw + 17 + i, oy - 3, bx + bw + 18 + i, oy - 2, (fb << 24) | 0xB8902C);
                g.m_280509_(bx + bw + 17 + i, oy + 4, bx + bw + 18 + i, oy + 5, (fb << 24) | 0xB8902C);
            }
        }

        // --- pourcentage centré sur la barre ---
        pose.m_85836_();
        pose.m_252880_(cx, by + 2, 0);
        pose.m_85841_(0.75f, 0.75f, 1f);
        // Rounding up means any health left shows at least 1 %, not 0 %. Scaling by a hair under
        // 100 keeps an exact value such as 0.6f, which a float holds a hair above, from rounding up.
        g.m_280137_(font, (int) Math.ceil(p * 99.9999f) + " %", 0, 0, 0xFFFFFFFF);
        pose.m_85849_();

        // --- annonce d'enragement sous la barre ---
        if (p < 0.5f && p > 0f)
            g.m_280137_(font, "\u00A7c\u00A7l- ENRAG\u00C9 -", cx, by + bh + 6, 0xFFFF5555);
    }
}
