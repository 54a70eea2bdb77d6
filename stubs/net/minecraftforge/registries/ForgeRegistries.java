// Stand-in for Forge 47: the registries fenrebex names; each one is a plain id <-> value map.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /** Every registry by its name, in the order the loader fires their registration. */
    public static final Map<ResourceLocation, IForgeRegistry<?>> ALL = new LinkedHashMap<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create(new ResourceLocation("entity_type"));
    public static final IForgeRegistry<Item> ITEMS = create(new ResourceLocation("item"));

    private ForgeRegistries() {}

    /** The registry a vanilla registry key names, made on first use. */
    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        IForgeRegistry<?> r = ALL.get(key.m_135782_());
        return r != null ? (IForgeRegistry<T>) r : create(key.m_135782_());
    }

    private static <V> IForgeRegistry<V> create(ResourceLocation name) {
        IForgeRegistry<V> registry = new IForgeRegistry<>() {
            private final Map<ResourceLocation, V> values = new HashMap<>();
            private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

            @Override public V getValue(ResourceLocation key) { return values.get(key); }
            @Override public ResourceLocation getKey(V value) { return keys.get(value); }
            @Override public void register(ResourceLocation key, V value) {
                if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate id " + key);
                keys.put(value, key);
            }
            @Override public String toString() { return name.toString(); }
        };
        ALL.put(name, registry);
        return registry;
    }
}
