// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    public Minecraft f_96541_;
    public int f_96543_, f_96544_;
    public Font f_96547_;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /** Host side: called by Minecraft.m_91152_ when the screen opens. */
    public final void init(Minecraft mc, int width, int height) {
        f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = width; f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}
    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}
    /**
     * Always the dark gradient, whereas Minecraft draws it only in a world and a dirt background
     * otherwise.
     */
    public void m_280273_(GuiGraphics g) { g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }
    public void m_7379_() { if (f_96541_ != null) f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
}
