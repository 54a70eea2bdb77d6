// Stand-in for Minecraft 1.20.1: ticks left before each item can be used again.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> left = new HashMap<>();

    public void m_41524_(Item item, int ticks) { left.put(item, ticks); }
    public boolean m_41519_(Item item) { return left.containsKey(item); }
    public int remaining(Item item) { return left.getOrDefault(item, 0); }

    public void tick() { left.replaceAll((i, t) -> t - 1); left.values().removeIf(t -> t <= 0); }
}
