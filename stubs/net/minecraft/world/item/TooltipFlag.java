// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.world.item;

public interface TooltipFlag {
}
