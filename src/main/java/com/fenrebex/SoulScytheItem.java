/*
 * A netherite-tier sword that applies Wither on every hit. On right-click, the server damages and
 * withers each living non-player entity within 6 blocks, heals the wielder per target hit and
 * shows particles and sound. The item then loses durability and goes on cooldown. The tooltip
 * lists these effects.
 */
package com.fenrebex;

import java.util.List;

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
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Faux : chaque coup inflige Wither (3 s) ; clic droit = moisson d'âmes
 *  (dégâts de zone + soin). */
public class SoulScytheItem extends SwordItem {

    public SoulScytheItem() {
        // The attack bonus is 5 over the tier's base and the speed modifier is -2.6, with epic
        // rarity and fire resistance.
        super(Tiers.NETHERITE, 5, -2.6f,
                new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 60 ticks gives 3 s of Wither at amplifier 0 before the normal sword hit handling.
        target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 60, 0), attacker);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ServerLevel sl = (ServerLevel) level;
            int hit = 0;
            // The filter skips the user, dead entities and every player, so the sweep only hits
            // non-player mobs.
            for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(6.0),
                    x -> x != player && x.m_6084_() && !(x instanceof Player))) {
                e.m_6469_(level.m_269111_().m_269075_(player), 6.0f);
                e.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 80, 1), player);
                hit++;
                sl.m_8767_(ParticleTypes.f_123746_, e.m_20185_(), e.m_20186_() + 1.0, e.m_20189_(), 8, 0.3, 0.5, 0.3, 0.05);
            }
            // Healing adds 1.5 per target and caps at 8: 3 hits heal 4.5, 6 or more heal 8, and
            // none heals 0.
            player.m_5634_(Math.min(hit * 1.5f, 8.0f));
            for (int i = 0; i < 36; i++) {
                // 36 steps of π/18 (10°) draw a full ring of radius 5 around the player.
                double a = i * Math.PI / 18;
                sl.m_8767_(ParticleTypes.f_123745_, player.m_20185_() + Math.cos(a) * 5,
                        player.m_20186_() + 0.3, player.m_20189_() + Math.sin(a) * 5, 1, 0.1, 0.1, 0.1, 0.02);
            }
            sl.m_5594_(null, player.m_20183_(), SoundEvents.f_12554_, SoundSource.PLAYERS, 1.5f, 1.3f);
            stack.m_41622_(2, player, u -> u.m_21190_(hand));
            // The 200-tick cooldown matches the 10 seconds in the tooltip. The sweep runs only on
            // the server; the client just returns the sided result.
            player.m_36335_().m_41524_(this, 200);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§5Chaque coup : Flétrissement"));
        tooltip.add(Component.m_237113_("§6Clic droit : Moisson d'âmes"));
        tooltip.add(Component.m_237113_("§7Dégâts de zone, te soigne pour chaque ennemi touché."));
        tooltip.add(Component.m_237113_("§8Recharge : 10 secondes"));
    }
}
