// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    public MobEffect(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
