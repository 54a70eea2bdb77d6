// Stand-in for Minecraft 1.20.1: named values; a missing key reads 0, false or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Type ids as Minecraft numbers them: 1 byte, 3 int, 4 long, 8 string, 9 list, 10 compound, 11 int array, 12 long array. */
    private static int type(Object v) {
        return v instanceof Boolean ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Double ? 6
                : v instanceof String ? 8 : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10
                : v instanceof int[] ? 11 : v instanceof long[] ? 12 : 0;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Type 99, which Minecraft matches against any number, never matches here.
     */
    public boolean m_128425_(String key, int type) { return values.containsKey(key) && type(values.get(key)) == type; }
    public void m_128473_(String key) { values.remove(key); }
    public void m_128391_(CompoundTag other) { values.putAll(other.m_6426_().values); }

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128385_(String key, int[] v) { values.put(key, v.clone()); }
    public void m_128388_(String key, long[] v) { values.put(key, v.clone()); }
    public void m_128362_(String key, UUID v) { values.put(key, v.toString()); }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The element type is ignored here; Minecraft gives an empty list when a non-empty list holds
     * another type.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
    public long[] m_128467_(String key) { return values.get(key) instanceof long[] a ? a.clone() : new long[0]; }
    /**
     * UUIDs are kept as 36-character strings here; Minecraft stores and checks them as four-int
     * arrays.
     */
    public boolean m_128403_(String key) { return values.get(key) instanceof String s && s.length() == 36; }
    public UUID m_128342_(String key) { return UUID.fromString(m_128461_(key)); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_()
                : v instanceof int[] a ? a.clone() : v instanceof long[] a ? a.clone() : v));
        return copy;
    }
}
