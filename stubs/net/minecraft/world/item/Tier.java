// Stand-in for Minecraft 1.20.1: only what fenrebex's weapons need, plain.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();
    float m_6631_();
}
