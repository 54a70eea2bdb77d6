// Stand-in for Minecraft 1.20.1: a registry, only as the type that registry keys name.
package net.minecraft.core;

public interface Registry<T> {
}
