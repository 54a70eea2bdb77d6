/*
 * An armor piece for one boss type. Its material, rarity and fire immunity come from that type. On
 * the client, its worn model is taken from ArmorModels for the boss and slot.
 */
package com.fenrebex;

import com.fenrebex.client.ArmorModels;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class BossArmorItem extends ArmorItem {

    private final BossType boss;

    public BossArmorItem(BossType boss, Type slot) {
        super(BossArmorMaterial.of(boss), slot, props(boss));
        this.boss = boss;
    }

    private static Properties props(BossType boss) {
        // Rarity follows the ordinal: 0 to 2 is uncommon, 3 to 5 is rare, and 6 and up is epic.
        Properties properties = new Properties()
                .m_41497_(boss.ordinal() < 3 ? Rarity.UNCOMMON : (boss.ordinal() < 6 ? Rarity.RARE : Rarity.EPIC));
        // Items of fireImmune bosses get the fire-resistant item property.
        if (boss.fireImmune) {
            properties = properties.m_41486_();
        }
        return properties;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
                    HumanoidModel<?> original) {
                return ArmorModels.get(boss, slot);
            }
        });
    }
}
