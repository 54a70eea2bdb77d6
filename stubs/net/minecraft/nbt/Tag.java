// Stand-in for Minecraft 1.20.1: a saved value; copy gives an independent one.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
