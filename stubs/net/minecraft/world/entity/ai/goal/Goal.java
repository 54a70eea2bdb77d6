// Stand-in for Minecraft 1.20.1: a goal; the plain ones do nothing each tick.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void m_8037_() {}
}
