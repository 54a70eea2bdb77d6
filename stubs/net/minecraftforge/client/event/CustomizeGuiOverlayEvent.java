// Stand-in for Forge 47: only what fenrebex calls, plain.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.eventbus.api.Event;

/** Posted while the HUD is painted. */
public abstract class CustomizeGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected CustomizeGuiOverlayEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    /** One boss bar at (x, y). Cancel to hide the plain bar; the increment is the gap to the next bar. */
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private final LerpingBossEvent bossEvent;
        private final int x, y;
        private int increment = 19;

        public BossEventProgress(GuiGraphics g, int x, int y, LerpingBossEvent bossEvent) {
            super(g);
            this.x = x; this.y = y; this.bossEvent = bossEvent;
        }

        @Override public boolean isCancelable() { return true; }
        public LerpingBossEvent getBossEvent() { return bossEvent; }
        public int getX() { return x; }
        public int getY() { return y; }
        public int getIncrement() { return increment; }
        public void setIncrement(int increment) { this.increment = increment; }
    }
}
