// Stand-in for Minecraft 1.20.1: the spawn data finalizeSpawn passes on.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
