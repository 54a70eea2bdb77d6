// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {}

    /** Entity preview at (x, y) (its feet), turned toward the mouse offset, drawn by its renderer. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity e) {
        float turn = (float) Math.atan(mouseX / 40f);
        float body = e.f_20883_, head = e.f_20885_;
        e.f_20883_ = 180f + turn * 20f;
        e.f_20885_ = 180f + turn * 40f;
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 50);
        pose.m_85841_(scale, scale, -scale);
        try {
            Minecraft.m_91087_().m_91290_().render(e, 0, 0, 0, 0f, 1f, pose, g.bufferSource(), 0xF000F0);
        } finally {
            pose.m_85849_();
            e.f_20883_ = body;
            e.f_20885_ = head;
        }
    }
}
