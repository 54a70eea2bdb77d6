// Stand-in for Minecraft 1.20.1: a sword; damage and durability come from its tier.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final float attackDamage;

    /**
     * Speed is ignored; Minecraft makes it the sword's attack-speed modifier.
     */
    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        attackDamage = damage + tier.m_6631_();
    }

    public float m_43299_() { return attackDamage; }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}
