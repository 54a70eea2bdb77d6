// Stand-in for Minecraft 1.20.1: the attribute supplier of each living type (mods add theirs through EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.registries.ForgeRegistries;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier vanilla;

    private DefaultAttributes() {}

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    /** A vanilla type takes the plain monster values; a modded one must have been given its own. */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s != null) return s;
        var key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (key != null && !key.m_135827_().equals("minecraft"))
            throw new IllegalStateException("No attributes for " + key);
        if (vanilla == null) vanilla = Monster.m_33035_().m_22265_();
        return vanilla;
    }
}
