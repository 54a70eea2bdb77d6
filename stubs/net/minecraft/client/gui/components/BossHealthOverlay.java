// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/** Host side: the HUD's boss bars, top centre of the screen. */
public class BossHealthOverlay {
    /**
     * Bars are flat fills in these colours, picked by BossBarColor ordinal, whereas Minecraft
     * draws them from textures.
     */
    private static final int[] COLORS = {0xFFEC00B8, 0xFF00B7EC, 0xFFEC2020, 0xFF20D030, 0xFFE8E020, 0xFF8A20E0, 0xFFE0E0E0};
    private final Minecraft mc;
    private final Map<UUID, LerpingBossEvent> bars = new LinkedHashMap<>();

    public BossHealthOverlay(Minecraft mc) { this.mc = mc; }

    /** Adds the bar, or replaces it (keeping its place) with the event's current state. */
    public void show(BossEvent e) {
        bars.put(e.m_18860_(), new LerpingBossEvent(e.m_18860_(), e.m_18861_(), e.m_18862_(), e.m_18863_(), e.m_142717_()));
    }
    public void hide(UUID id) { bars.remove(id); }
    public Map<UUID, LerpingBossEvent> bars() { return Collections.unmodifiableMap(bars); }

    public void render(GuiGraphics g) {
        int w = g.m_280182_(), y = 12;
        // Every bar is drawn here, while Minecraft stops once y reaches a third of the GUI height.
        for (LerpingBossEvent bar : new ArrayList<>(bars.values())) {
            int x = w / 2 - 91;
            var e = new CustomizeGuiOverlayEvent.BossEventProgress(g, x, y, bar);
            if (!MinecraftForge.EVENT_BUS.post(e)) drawBar(g, x, y, bar);
            y += e.getIncrement();
        }
    }

    private void drawBar(GuiGraphics g, int x, int y, LerpingBossEvent bar) {
        int c = COLORS[bar.m_18862_().ordinal() % COLORS.length];
        float p = Math.max(0f, Math.min(1f, bar.m_142717_()));
        g.m_280509_(x, y, x + 182, y + 5, 0xFF000000 | ((c >> 2) & 0x3F3F3F));
        g.m_280509_(x, y, x + (int) (182 * p), y + 5, c);
        String o = bar.m_18863_().name();
        int n = o.startsWith("NOTCHED_") ? Integer.parseInt(o.substring(8)) : 0;
        for (int i = 1; i < n; i++) g.m_280509_(x + 182 * i / n, y, x + 182 * i / n + 1, y + 5, 0x80000000);
        String name = bar.m_18861_().getString();
        g.m_280056_(mc.f_91062_, name, x + 91 - mc.f_91062_.m_92895_(name) / 2, y - 9, 0xFFFFFFFF, true);
    }
}
