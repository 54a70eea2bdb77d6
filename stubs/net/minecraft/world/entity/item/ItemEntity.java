// Stand-in for Minecraft 1.20.1: a dropped item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;

    public ItemEntity(EntityType<ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves only the item id and count; Minecraft saves the whole stack with age, pickup delay
        // and health.
        tag.m_128359_("Item", String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        tag.m_128405_("Count", stack.m_41613_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("Item"))), tag.m_128451_("Count"));
    }
}
