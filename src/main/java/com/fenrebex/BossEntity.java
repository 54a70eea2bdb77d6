/*
 * Defines a boss monster whose stats, particles, effects and drops are all chosen by its BossType,
 * and whose fight logic runs in m_8024_. Each call of m_8024_ does four things: it refreshes a
 * ServerBossEvent bar, sets a one-time enraged state once m_21223_ falls below half of m_21233_,
 * ticks a BossSignature, and counts down two cooldowns. Those cooldowns fire useAbility (bolt,
 * slam or a per-type special) and summon. Armour and weapon drops come from ModItems maps keyed by
 * the same BossType, and a kill is passed to QuestManager. Only the Replay flag goes into the
 * saved tag, so enraged and both cooldowns start again from their field defaults.
 */
package com.fenrebex;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BossEntity extends Monster {
    private final BossType boss;
    private final ServerBossEvent bar;
    /**
     * Ticks left until the next ability. It only counts down while a live target exists, so the
     * first ability comes at least 80 target-ticks in.
     */
    private int abilityCd = 80;
    /**
     * Ticks left until the next minion wave. It counts down under the same live-target rule as
     * abilityCd.
     */
    private int summonCd = 300;
    /**
     * Set once in m_8024_ and never cleared. It shortens both cooldowns and raises the speed
     * attribute.
     */
    private boolean enraged;
    /**
     * Written under the "Replay" key in m_7380_ and read back in m_7378_, so the flag survives a
     * save.
     */
    private boolean replay;
    private final BossSignature signature;

    public BossEntity(EntityType<? extends BossEntity> type, Level level, BossType boss) {
        super(type, level);
        this.boss = boss;
        this.signature = new BossSignature(this, boss);
        this.bar = new ServerBossEvent(Component.m_237113_(boss.title), boss.color, BossEvent.BossBarOverlay.NOTCHED_10);
        // Grows by 100 per ordinal step: the first BossType gets 100 and the fourth gets 400.
        this.f_21364_ = 100 * (boss.ordinal() + 1);
        m_6593_(Component.m_237113_(boss.title));
        m_21530_();
    }

    /**
     * Builds the attribute set from the BossType stats. Two entries are fixed at 48 and 1, and the
     * last one grows with ordinal, for example 0 for the first type and 6 for the fourth.
     */
    public static AttributeSupplier.Builder createAttributes(BossType boss) {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, boss.health)
            .m_22268_(Attributes.f_22281_, boss.damage)
            .m_22268_(Attributes.f_22279_, boss.speed)
            .m_22268_(Attributes.f_22277_, 48D)
            .m_22268_(Attributes.f_22278_, 1D)
            .m_22268_(Attributes.f_22284_, boss.ordinal() * 2D);
    }

    public BossType boss() {
        return this.boss;
    }

    public boolean isReplay() {
        return this.replay;
    }

    public void setReplay(boolean value) {
        this.replay = value;
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Replay", this.replay);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.replay = tag.m_128471_("Replay");
    }

    /**
     * Exactly one armour piece, the one at index guaranteed, always drops, and every other piece
     * has its own 25% roll. For example, with four pieces and guaranteed = 2, piece 2 drops and
     * pieces 0, 1 and 3 each drop one time in four. The weapon, if the type has one, drops half
     * the time.
     */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        List<RegistryObject<Item>> armour = ModItems.ARMOR.get(this.boss);
        int guaranteed = this.f_19796_.m_188503_(armour.size());
        for (int i = 0; i < armour.size(); i++)
            if (i == guaranteed || this.f_19796_.m_188501_() < 0.25F)
                m_19983_(new ItemStack(armour.get(i).get()));
        RegistryObject<Item> weapon = ModItems.WEAPONS.get(this.boss);
        if (weapon != null && this.f_19796_.m_188501_() < 0.5F)
            m_19983_(new ItemStack(weapon.get()));
    }

    /**
     * Lower numbers win: floating beats melee, and striking back at an attacker beats picking the
     * nearest player.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean m_5825_() {
        // boss is still null while the superclass constructor runs, so any call made during it
        // returns false.
        return this.boss != null && this.boss.fireImmune;
    }

    protected boolean m_8028_() {
        return false;
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bar.m_6539_(player);
    }

    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        // The bar lives apart from the entity, so m_7706_ is called on it when the entity is
        // removed.
        this.bar.m_7706_();
    }

    public void m_8107_() {
        super.m_8107_();
        // Emits boss.particle near the body on roughly one call in three, and only when f_46443_
        // is set.
        if (m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0)
            m_9236_().m_7106_(this.boss.particle, m_20208_(0.6D), m_20187_(), m_20262_(0.6D), 0D, 0.02D, 0D);
    }

    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Only the branch where f_46443_ is unset empties the bar and reports the kill, so
        // QuestManager sees each death once, with isReplay available on the entity.
        if (!m_9236_().f_46443_) {
            this.bar.m_142711_(0F);
            QuestManager.onBossKilled(this);
        }
    }

    protected void m_8024_() {
        super.m_8024_();
        // The bar shows the ratio of m_21223_ to m_21233_; for example, 300 of 400 gives 0.75.
        this.bar.m_142711_(m_21223_() / m_21233_());
        // Fires once, when m_21223_ drops below half of m_21233_. The speed attribute is set to
        // boss.speed × 1.3 (0.3 becomes 0.39). Each player with squared distance under 6400, which
        // is 80 blocks, gets the message.
        if (!this.enraged && m_21223_() < m_21233_() / 2F) {
            this.enraged = true;
            m_21051_(Attributes.f_22279_).m_22100_(this.boss.speed * 1.3D);
            m_5496_(SoundEvents.f_11894_, 3F, 0.8F);
            for (ServerPlayer player : ((ServerLevel) m_9236_()).m_6907_())
                if (player.m_20280_(this) < 6400D)
                    player.m_213846_(Component.m_237113_("§c" + this.boss.title + " entre en rage !"));
        }
        // Every tenth value of f_19797_, each player's bar membership is sorted again by whether
        // their squared distance is within 48² = 2304.
        if (this.f_19797_ % 10 == 0) {
            for (ServerPlayer player : ((ServerLevel) m_9236_()).m_6907_()) {
                if (player.m_20280_(this) <= 48D * 48D) this.bar.m_6543_(player);
                else this.bar.m_6539_(player);
            }
        }
        LivingEntity target = m_5448_();
        // The signature ticks even with no target, while the cooldowns below only count down when
        // the target exists and m_6084_ is true.
        this.signature.tick((ServerLevel) m_9236_(), target, this.enraged);
        if (target == null || !target.m_6084_()) return;
        if (--this.abilityCd <= 0) {
            // The next delay is 45 to 74 ticks when enraged and 75 to 104 otherwise, since
            // m_188503_(30) adds 0 to 29.
            this.abilityCd = (this.enraged ? 45 : 75) + this.f_19796_.m_188503_(30);
            useAbility(target);
        }
        if (--this.summonCd <= 0) {
            // Enraged waves come every 300 ticks instead of every 500.
            this.summonCd = this.enraged ? 300 : 500;
            summon(target);
        }
    }

    /**
     * special is the fallback. A choice of 0 beyond 28 blocks or without m_142582_, and a choice
     * of 1 beyond 10 blocks, both end up there, so specials fire at least a third of the time.
     */
    private void useAbility(LivingEntity target) {
        ServerLevel level = (ServerLevel) m_9236_();
        int choice = this.f_19796_.m_188503_(3);
        if (choice == 0 && m_20280_(target) < 28D * 28D && m_142582_(target)) {
            bolt(level, target);
        } else if (choice == 1 && m_20280_(target) < 10D * 10D) {
            slam(level);
        } else {
            special(level, target);
        }
    }

    private void bolt(ServerLevel level, LivingEntity target) {
        Vec3 origin = m_146892_();
        Vec3 delta = target.m_146892_().m_82546_(origin);
        // Traces a particle line with about two points per block. At 10 blocks, steps = 20 and 21
        // points are drawn. Below half a block, the max keeps steps at 1 so the division stays
        // valid.
        int steps = Math.max(1, (int) (delta.m_82553_() * 2D));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = origin.m_82549_(delta.m_82490_(i / (double) steps));
            level.m_8767_(this.boss.particle, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.05, 0.05, 0.05, 0D);
        }
        // Deals 80% of boss.damage and then applies boss.boltEffect for 100 ticks at amplifier 1.
        target.m_6469_(m_269291_().m_269333_(this), this.boss.damage * 0.8F);
        target.m_147207_(new MobEffectInstance(this.boss.boltEffect, 100, 1), this);
        level.m_5594_(null, m_20183_(), SoundEvents.f_11862_, SoundSource.HOSTILE, 2F, 1F);
    }

    private void slam(ServerLevel level) {
        // Hits every live player in the bounding box grown by 7 for 70% of boss.damage. Each one
        // is pushed along the flattened unit vector away from the boss, scaled by 1.2 with 0.6 of
        // lift, and f_19864_ is set so the motion is sent.
        for (Player player : level.m_6443_(Player.class, m_20191_().m_82400_(7D), LivingEntity::m_6084_)) {
            player.m_6469_(m_269291_().m_269333_(this), this.boss.damage * 0.7F);
            Vec3 push = player.m_20182_().m_82546_(m_20182_()).m_82542_(1D, 0D, 1D).m_82541_();
            player.m_5997_(push.f_82479_ * 1.2D, 0.6D, push.f_82481_ * 1.2D);
            player.f_19864_ = true;
        }
        // Draws a ring of 36 points at 10° steps (π/18) with a radius of 6 around the feet.
        for (int i = 0; i < 36; i++) {
            double angle = i * Math.PI / 18D;
            level.m_8767_(this.boss.particle, m_20185_() + Math.cos(angle) * 6D, m_20186_() + 0.3D, m_20189_() + Math.sin(angle) * 6D, 3, 0.1D, 0.1D, 0.1D, 0.02D);
        }
        level.m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_() + 0.5D, m_20189_(), 6, 2D, 0.3D, 2D, 0D);
        level.m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 3F, 0.7F);
    }

    private void special(ServerLevel level, LivingEntity target) {
        // Each BossType has its own effect, and the target is assumed alive because m_8024_
        // returned early otherwise.
        switch (this.boss) {
            case GLACIUS -> {
                // Adds 120 to the target's m_146891_ value and applies slowness-tier effect
                // f_19597_.
                target.m_146917_(target.m_146891_() + 120);
                target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 2), this);
                level.m_8767_(ParticleTypes.f_175821_, target.m_20185_(), target.m_20186_() + 1D, target.m_20189_(), 40, 0.5D, 0.8D, 0.5D, 0.05D);
            }
            case SYLVAROK -> {
                // Passes 4% of boss.health to m_5634_, for example 12 for a health stat of 300.
                m_5634_(this.boss.health * 0.04F);
                target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 4), this);
                target.m_6469_(m_269291_().m_269333_(this), this.boss.damage * 0.5F);
            }
            case SABLOR -> {
                target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 80, 0), this);
                target.m_147207_(new MobEffectInstance(MobEffects.f_19612_, 200, 1), this);
                target.m_6469_(m_269291_().m_269333_(this), this.boss.damage * 0.5F);
            }
            case MAGMOR -> {
                // Fires three fireballs at i = −1, 0 and 1. The middle one aims straight at the
                // target's eyes, and the side ones shift the aim by (∓2, 0, ±2) to fan out.
                for (int i = -1; i <= 1; i++) {
                    Vec3 direction = target.m_146892_().m_82546_(m_146892_()).m_82520_(i * 2D, 0D, -i * 2D);
                    SmallFireball fireball = new SmallFireball(level, this, direction.f_82479_, direction.f_82480_, direction.f_82481_);
                    fireball.m_6034_(m_20185_(), m_20188_() - 0.3D, m_20189_());
                    level.m_7967_(fireball);
                }
            }
            case NECROSYL -> {
                target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 120, 1), this);
                target.m_6469_(m_269291_().m_269333_(this), this.boss.damage * 0.5F);
            }
            case TEMPESTOR -> {
                // The first bolt lands on the target's block. The other two are offset by −2 to 2
                // on x and z, and a failed create skips only that bolt.
                for (int i = 0; i < 3; i++) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
                    if (lightning == null) continue;
                    lightning.m_20219_(Vec3.m_82539_(target.m_20183_().m_7918_(i == 0 ? 0 : this.f_19796_.m_188503_(5) - 2, 0, i == 0 ? 0 : this.f_19796_.m_188503_(5) - 2)));
                    level.m_7967_(lightning);
                }
            }
            case ENDRAK -> {
                // Moves the boss to a random point on a circle of radius 3 around the target, at
                // the target's height.
                double angle = this.f_19796_.m_188500_() * Math.PI * 2D;
                m_20984_(target.m_20185_() + Math.cos(angle) * 3D, target.m_20186_(), target.m_20189_() + Math.sin(angle) * 3D, true);
                target.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 100, 0), this);
                target.m_147207_(new MobEffectInstance(MobEffects.f_19620_, 30, 0), this);
            }
            case OBLIVION -> {
                // Sets the target's motion toward the boss horizontally at 1.6 with 0.4 upward,
                // and f_19864_ makes the change reach the client.
                Vec3 pull = m_20182_().m_82546_(target.m_20182_()).m_82542_(1D, 0D, 1D).m_82541_().m_82490_(1.6D);
                target.m_20334_(pull.f_82479_, 0.4D, pull.f_82481_);
                target.f_19864_ = true;
                target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 1), this);
                target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 60, 0), this);
            }
        }
    }

    private void summon(LivingEntity target) {
        ServerLevel level = (ServerLevel) m_9236_();
        // Resolves boss.minion through the Forge entity registry; an unknown id ends the wave
        // without effect.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(this.boss.minion));
        if (type == null) return;
        // The cap of 4 matching mobs within the box grown by 30 is checked only before spawning,
        // so 3 existing plus an enraged wave of 3 gives 6.
        int existing = level.m_6443_(Mob.class, m_20191_().m_82400_(30D), mob -> mob.m_6095_() == type).size();
        if (existing >= 4) return;
        int count = this.enraged ? 3 : 2;
        for (int i = 0; i < count; i++) {
            Entity entity = type.m_20615_(level);
            if (!(entity instanceof Mob mob)) continue;
            // Each minion is offset −3 to 3 blocks on x and z with a random yaw.
            mob.m_7678_(m_20185_() + this.f_19796_.m_188503_(7) - 3D, m_20186_(), m_20189_() + this.f_19796_.m_188503_(7) - 3D, this.f_19796_.m_188501_() * 360F, 0F);
            DifficultyInstance difficulty = level.m_6436_(mob.m_20183_());
            // Each mob is given its difficulty setup as MOB_SUMMONED and aimed at the boss's
            // target before it is added to the level.
            mob.m_6518_(level, difficulty, MobSpawnType.MOB_SUMMONED, null, null);
            mob.m_6710_(target);
            level.m_7967_(mob);
        }
        level.m_5594_(null, m_20183_(), SoundEvents.f_11868_, SoundSource.HOSTILE, 2F, 0.8F);
    }
}
