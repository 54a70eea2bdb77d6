// Stand-in for Forge 47: only what fenrebex calls, plain.
package net.minecraftforge.client.extensions.common;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Client-side hooks an item hands over through Item.initializeClient. */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }

    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }

    /** What the item handed to initializeClient (asked once per item), else DEFAULT. */
    static IClientItemExtensions of(Item item) {
        return ClientItemExtensionsCache.MAP.computeIfAbsent(item, i -> {
            IClientItemExtensions[] got = {DEFAULT};
            i.initializeClient(e -> got[0] = e);
            return got[0];
        });
    }
}

final class ClientItemExtensionsCache {
    static final Map<Item, IClientItemExtensions> MAP = Collections.synchronizedMap(new WeakHashMap<>());
}
