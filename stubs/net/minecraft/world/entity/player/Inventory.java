// Stand-in for Minecraft 1.20.1: 36 slots and the offhand; slot 0 is the held one.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;

    /** Merges into stacks of the same item, then fills empty slots; what is left stays in the stack. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : f_35974_) {
            if (stack.m_41619_()) break;
            if (!s.m_41619_() && s.m_150930_(stack.m_41720_()) && s.m_41773_() == 0 && stack.m_41773_() == 0) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41764_(s.m_41613_() + move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                // The whole rest goes into one slot, even past the stack limit; Minecraft caps
                // each slot and spills over.
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < 37; i++) {
            // The offhand is saved as slot 36 here; Minecraft saves it as slot 150.
            ItemStack s = i < 36 ? f_35974_.get(i) : f_35976_.get(0);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128405_("Slot", i);
            t.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_())));
            t.m_128405_("Count", s.m_41613_());
            t.m_128405_("Damage", s.m_41773_());
            list.add(t);
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (Tag tag : list) {
            CompoundTag t = (CompoundTag) tag;
            ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.m_128461_("id"))), t.m_128451_("Count"));
            s.m_41721_(t.m_128451_("Damage"));
            int slot = t.m_128451_("Slot");
            if (slot < 36) f_35974_.set(slot, s);
            else f_35976_.set(0, s);
        }
    }
}
