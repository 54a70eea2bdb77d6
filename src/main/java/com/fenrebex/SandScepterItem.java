/*
 * A single-stack, damageable rare item that, on use, hits living non-player entities in a cone in
 * front of the user. It then draws a stream of sand particles, plays a sound, spends one
 * durability point and starts a cooldown. All effects run on the server only.
 */
package com.fenrebex;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Arme de Sablor : temp\u00eate de sable devant toi (blesse, aveugle + ralentit). */
public class SandScepterItem extends Item {

    public SandScepterItem() {
        super(new Properties().m_41487_(1).m_41503_(300).m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player p, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        if (!level.f_46443_) {
            ServerLevel sl = (ServerLevel) level;
            // The view vector is flattened to the horizontal plane and normalised, so looking up
            // or down does not shrink the cone.
            Vec3 look = p.m_20154_().m_82542_(1, 0, 1).m_82541_();
            // Candidates come from the user's box grown 10 blocks horizontally and 3 vertically,
            // excluding the user, dead entities and all players.
            for (LivingEntity e : level.m_6443_(LivingEntity.class,
                    p.m_20191_().m_82377_(10, 3, 10),
                    x -> x != p && x.m_6084_() && !(x instanceof Player))) {
                Vec3 to = e.m_20182_().m_82546_(p.m_20182_()).m_82542_(1, 0, 1);
                // A target is kept when it is 0.01 to 11 blocks away horizontally and its dot
                // product with the view is at least 0.5, which for unit vectors means within 60
                // degrees. One straight ahead gives 1 and is hit; one directly to the side gives 0
                // and is skipped. The lower bound also avoids normalising a zero vector.
                if (to.m_82553_() > 11 || to.m_82553_() < 0.01 || look.m_82526_(to.m_82541_()) < 0.5) continue;
                // Each hit deals 8 damage credited to the player and applies two effects lasting
                // 100 and 80 ticks, the second at amplifier 2. It then pushes the target along the
                // view with a small upward lift.
                e.m_6469_(level.m_269111_().m_269075_(p), 8f);
                e.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 100, 0), p);
                e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 2), p);
                e.m_5997_(look.f_82479_ * 0.9, 0.3, look.f_82481_ * 0.9);
                e.f_19864_ = true;
            }
            BlockParticleOption sand = new BlockParticleOption(ParticleTypes.f_123814_, Blocks.f_49992_.m_49966_());
            // Ten particle bursts, one per block from the eyes along the view, spread wider with
            // distance, from 0.4 to 1.3 horizontally.
            for (int k = 1; k <= 10; k++) {
                Vec3 c = p.m_146892_().m_82549_(look.m_82490_(k));
                sl.m_8767_(sand, c.f_82479_, c.f_82480_ - 0.4, c.f_82481_, 8, 0.3 + k * 0.1, 0.3, 0.3 + k * 0.1, 0.05);
            }
            sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12331_, SoundSource.PLAYERS, 2f, 0.6f);
            stack.m_41622_(1, p, pl -> pl.m_21190_(hand));
            // 160 ticks at 20 ticks per second is the 8-second recharge shown in the tooltip.
            p.m_36335_().m_41524_(this, 160);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip text is fixed and does not depend on the stack.
        tooltip.add(Component.m_237113_("§6Clic droit : Tempête de sable"));
        tooltip.add(Component.m_237113_("§7Aveugle et ralentit les monstres devant toi."));
        tooltip.add(Component.m_237113_("§8Recharge : 8 secondes"));
    }
}
