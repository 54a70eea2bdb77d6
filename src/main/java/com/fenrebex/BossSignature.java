/*
 * Runs one boss's periodic special attack. Each call to tick either advances an active phase or,
 * while the target passes m_6084_, counts the cooldown down. At zero it arms a phase of DURATION
 * ticks, shows the attack's name to nearby players and plays a sound. During the phase, tick
 * passes the elapsed phase tick to run, which switches on the boss type to spawn particles,
 * damage, push or pull players, fire projectiles or queue lightning. The marks and strikes lists
 * hold per-phase state and are emptied whenever a phase starts.
 */
package com.fenrebex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Attaque signature propre à chaque boss, déclenchée périodiquement tant qu'une cible vivante existe.
 */
public class BossSignature {

    /**
     * Supplies position, random numbers and the damage source, and is healed by the NECROSYL
     * attack.
     */
    private final BossEntity boss;
    private final BossType type;
    /**
     * Ticks until the next phase: the first phase comes after 200 counted ticks, and later waits
     * are drawn from COOLDOWN.
     */
    private int cooldown = 200;
    /**
     * Ticks remaining in the current phase; zero means idle, which is what active() reports.
     */
    private int left;

    private final List<Vec3> marks = new ArrayList<>();   // positions visées par les racines
    /**
     * Index 3 drops by one on each phase tick, and the entry is removed once its bolt is spawned.
     */
    private final List<double[]> strikes = new ArrayList<>();  // orage [x,y,z,délai]

    // durée (ticks) et cooldown d'une signature, par boss
    private static final int[] DURATION = {100, 50, 120, 80, 60, 90, 60, 80};
    /**
     * Like DURATION and NAME, this holds eight entries indexed by BossType ordinal, so their order
     * must follow the enum's declaration order.
     */
    private static final int[] COOLDOWN = {260, 240, 280, 200, 260, 300, 240, 340};
    /**
     * Shown between formatting codes in the action-bar warning sent when a phase starts.
     */
    private static final String[] NAME = {"Blizzard", "Racines", "Tempête de sable", "Pluie de feu",
            "Moisson d'âmes", "Orage", "Souffle du dragon", "Trou noir"};

    public BossSignature(BossEntity boss, BossType type) {
        this.boss = boss;
        this.type = type;
    }

    public boolean active() {
        return this.left > 0;
    }

    /**
     * A running phase takes priority over the cooldown and keeps going even if the target becomes
     * null or fails m_6084_.
     */
    public void tick(ServerLevel level, LivingEntity target, boolean enraged) {
        int idx = this.type.ordinal();
        if (this.left > 0) {
            // Computed before the decrement, so run sees 0 up to DURATION-1: for GLACIUS, left 100
            // gives t 0 and left 1 gives t 99.
            int phaseTicks = DURATION[idx] - this.left;
            this.left--;
            run(level, target, phaseTicks);
            return;
        }
        // Without a target that passes m_6084_, the cooldown freezes instead of draining.
        if (target == null || !target.m_6084_()) return;
        this.cooldown--;
        if (this.cooldown <= 0) {
            this.left = DURATION[idx];
            // Enraged bosses wait 70% of the base plus 0 to 59 random ticks: SYLVAROK's 240
            // becomes 168 to 227.
            this.cooldown = (int) (COOLDOWN[idx] * (enraged ? 0.7 : 1.0))
                    + this.boss.m_217043_().m_188503_(60);
            // Discards positions and pending bolts left over from the previous phase.
            this.marks.clear();
            this.strikes.clear();
            for (Player p : near(level, 48)) {
                if (p instanceof ServerPlayer sp) {
                    sp.m_5661_(Component.m_237113_("§c§l! §r§c" + NAME[idx] + " §c§l!"), true);
                }
            }
            level.m_5594_(null, this.boss.m_20183_(), SoundEvents.f_12563_,
                    SoundSource.HOSTILE, 1.5F, 1.4F);
        }
    }

    /**
     * Searches the area from m_20191_ widened by m_82400_(radius), keeping players that pass
     * m_6084_ and fail m_5833_.
     */
    private List<Player> near(ServerLevel level, double radius) {
        return level.m_6443_(Player.class, this.boss.m_20191_().m_82400_(radius),
                p -> p.m_6084_() && !p.m_5833_());
    }

    /**
     * Damage is the type's base damage times factor, cast to float; NECROSYL's 14 with factor 0.4
     * gives 5.6.
     */
    private void hurt(Player player, double factor) {
        player.m_6469_(this.boss.m_269291_().m_269333_(this.boss), (float) (this.type.damage * factor));
    }

    /**
     * Every case keys its steps off t, so shortening DURATION can cut steps planned for later
     * ticks, such as SYLVAROK's burst at 25 or OBLIVION's blast at 60.
     */
    private void run(ServerLevel level, LivingEntity target, int t) {
        Vec3 c = this.boss.m_20182_();
        switch (this.type) {
            case GLACIUS -> {
                // The ring widens by 0.2 per tick and stays at 12 from t 60 on. Its 24 points
                // spaced π/12 apart close a full circle, turned by t*0.1.
                double r = Math.min(12, t * 0.2);
                for (int i = 0; i < 24; i++) {
                    double a = Math.PI * i / 12 + t * 0.1;
                    level.m_8767_(ParticleTypes.f_175821_, c.f_82479_ + Math.cos(a) * r, c.f_82480_ + 0.5,
                            c.f_82481_ + Math.sin(a) * r, 1, 0.2, 0.6, 0.2, 0.02);
                }
                // Hits on ticks 10, 20 and so on up to 90; t 0 is skipped.
                if (t % 10 == 0 && t > 0) {
                    for (Player p : near(level, 12)) {
                        hurt(p, 0.25);
                        // Adds 40 to the m_146891_ value, but never beyond m_146888_() plus 60.
                        p.m_146917_(Math.min(p.m_146891_() + 40, p.m_146888_() + 60));
                        p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 40, 1), this.boss);
                    }
                }
            }
            case SYLVAROK -> {
                // Positions are taken once, so a player who moves away still leaves a mark where
                // they stood.
                if (t == 0) {
                    for (Player p : near(level, 24)) this.marks.add(p.m_20182_());
                }
                // Ticks 0 to 24 only show the marks; tick 25 makes each mark erupt once.
                if (t < 25) {
                    for (Vec3 m : this.marks) {
                        level.m_8767_(ParticleTypes.f_123748_, m.f_82479_, m.f_82480_ + 0.2, m.f_82481_, 4,
                                1.2, 0.1, 1.2, 0.0);
                    }
                } else if (t == 25) {
                    for (Vec3 m : this.marks) {
                        level.m_8767_(ParticleTypes.f_123749_, m.f_82479_, m.f_82480_ + 0.5, m.f_82481_, 40,
                                1.2, 0.8, 1.2, 0.1);
                        // The player check sits inside the mark loop, so a player within 2.6 of
                        // two marks is hit twice.
                        for (Player p : near(level, 40)) {
                            if (p.m_20182_().m_82554_(m) < 2.6) {
                                hurt(p, 0.9);
                                p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 6), this.boss);
                                p.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100, 1), this.boss);
                            }
                        }
                    }
                    level.m_5594_(null, this.boss.m_20183_(), SoundEvents.f_144206_,
                            SoundSource.HOSTILE, 2.0F, 0.6F);
                }
            }
            case SABLOR -> {
                BlockParticleOption sand = new BlockParticleOption(ParticleTypes.f_123814_,
                        Blocks.f_49992_.m_49966_());
                for (int i = 0; i < 12; i++) {
                    // Random angle in 0 to 2π, distance 3 to 13 and height 0 to 3 around the boss.
                    double a = this.boss.m_217043_().m_188500_() * Math.PI * 2;
                    double r = 3 + this.boss.m_217043_().m_188500_() * 10;
                    level.m_8767_(sand, c.f_82479_ + Math.cos(a) * r, c.f_82480_ + this.boss.m_217043_().m_188500_() * 3,
                            c.f_82481_ + Math.sin(a) * r, 1, 0.1, 0.1, 0.1, 0.05);
                }
                for (Player p : near(level, 14)) {
                    // Only the x and z parts are added to the motion, so the player's vertical
                    // motion is untouched; the same change repeats on every phase tick.
                    Vec3 push = c.m_82546_(p.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82490_(0.14);
                    p.m_20256_(p.m_20184_().m_82520_(push.f_82479_, 0, push.f_82481_));
                    p.f_19864_ = true;
                    // Unlike GLACIUS, this includes t 0: ticks 0, 10, …, 50 within the 60-tick
                    // phase.
                    if (t % 10 == 0) {
                        hurt(p, 0.15);
                        p.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 50, 0), this.boss);
                    }
                }
            }
            case MAGMOR -> {
                // On ticks 0, 8, 16 and so on, one fireball per player within 26 appears 14 blocks
                // above them, shifted -3 to 3 on x and z.
                if (t % 8 == 0) {
                    for (Player p : near(level, 26)) {
                        SmallFireball fb = new SmallFireball(level, this.boss, 0, -1, 0);
                        fb.m_6034_(p.m_20185_() + this.boss.m_217043_().m_188503_(7) - 3.0, p.m_20186_() + 14,
                                p.m_20189_() + this.boss.m_217043_().m_188503_(7) - 3.0);
                        level.m_7967_(fb);
                    }
                }
                // Falls four ticks after each rain tick. The aim vector runs from one m_146892_
                // point to the other and is passed unnormalized.
                if (t % 8 == 4 && target != null) {
                    Vec3 dir = target.m_146892_().m_82546_(this.boss.m_146892_());
                    SmallFireball fb = new SmallFireball(level, this.boss, dir.f_82479_, dir.f_82480_, dir.f_82481_);
                    fb.m_6034_(this.boss.m_20185_(), this.boss.m_20188_() - 0.3, this.boss.m_20189_());
                    level.m_7967_(fb);
                }
            }
            case NECROSYL -> {
                // The first 20 ticks are a wind-up that only shows particles.
                if (t < 20) {
                    level.m_8767_(ParticleTypes.f_123745_, c.f_82479_, c.f_82480_ + 1, c.f_82481_, 6, 4, 1, 4, 0.02);
                }
                // Drains on ticks 25, 35, 45 and 55. Each player hit heals the boss by 3% of type
                // health: 650 × 0.03 = 19.5.
                if (t % 10 == 5 && t >= 20) {
                    for (Player p : near(level, 9)) {
                        hurt(p, 0.4);
                        p.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 60, 0), this.boss);
                        this.boss.m_5634_(this.type.health * 0.03F);
                        level.m_8767_(ParticleTypes.f_123746_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(),
                                8, 0.3, 0.5, 0.3, 0.03);
                    }
                }
            }
            case TEMPESTOR -> {
                // Ticks 0, 15, 30, 45 and 60 each mark the current spot of one random player
                // within 30, so there are at most five strikes per phase.
                if (t % 15 == 0 && t < 75) {
                    List<Player> ps = near(level, 30);
                    if (!ps.isEmpty()) {
                        Player p = ps.get(this.boss.m_217043_().m_188503_(ps.size()));
                        this.strikes.add(new double[]{p.m_20185_(), p.m_20186_(), p.m_20189_(), 12});
                    }
                }
                // Walks backwards so that remove(i) does not skip the next entry. A strike added
                // at t 0 with delay 12 drops to 11 on that same tick and fires at t 11, so the
                // last one fires at t 71.
                for (int i = this.strikes.size() - 1; i >= 0; i--) {
                    double[] s = this.strikes.get(i);
                    s[3]--;
                    level.m_8767_(ParticleTypes.f_175830_, s[0], s[1] + 0.2, s[2], 6,
                            1.2, 0.1, 1.2, 0.05);
                    if (s[3] <= 0) {
                        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                        if (bolt != null) {
                            bolt.m_6027_(s[0], s[1], s[2]);
                            level.m_7967_(bolt);
                        }
                        this.strikes.remove(i);
                    }
                }
            }
            case ENDRAK -> {
                if (target != null) {
                    // Keeps the boss facing the target so that forward follows it.
                    this.boss.m_21563_().m_24960_(target, 60, 60);
                }
                // Horizontal facing with the vertical part dropped; it is rebuilt every tick so
                // the cone turns with the boss.
                Vec3 forward = this.boss.m_20252_(1.0F).m_82542_(1, 0, 1).m_82541_();
                // The first 10 ticks are a wind-up with no breath and no damage.
                if (t >= 10) {
                    for (int i = 1; i <= 12; i++) {
                        // Twelve points 1.2 apart reach 14.4 ahead, and their spread widens with
                        // i.
                        Vec3 p = this.boss.m_146892_().m_82549_(forward.m_82490_(i * 1.2));
                        level.m_8767_(ParticleTypes.f_123799_, p.f_82479_, p.f_82480_ - 0.5, p.f_82481_, 3,
                                0.3 + i * 0.08, 0.3, 0.3 + i * 0.08, 0.01);
                    }
                    if (t % 6 == 0) {
                        for (Player p : near(level, 15)) {
                            Vec3 toPlayer = p.m_20182_().m_82546_(c).m_82542_(1, 0, 1);
                            // Skips players almost level with the boss centre, whose direction
                            // would be undefined.
                            if (toPlayer.m_82553_() > 0.1) {
                                double dot = forward.m_82526_(toPlayer.m_82541_());
                                // With two unit vectors, a dot product above 0.8 means within
                                // about 36.9° of facing.
                                if (dot > 0.8) {
                                    hurt(p, 0.3);
                                    p.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 60, 0), this.boss);
                                }
                            }
                        }
                    }
                }
            }
            case OBLIVION -> {
                if (t < 60) {
                    // Radius shrinks from 9 at t 0 to 1.625 at t 59.
                    double r = 9 - t / 8.0;
                    for (int i = 0; i < 10; i++) {
                        double a = Math.PI * i / 5 + t * 0.25;
                        level.m_8767_(ParticleTypes.f_123799_, c.f_82479_ + Math.cos(a) * r,
                                c.f_82480_ + 1 + i * 0.2, c.f_82481_ + Math.sin(a) * r, 1, 0, 0, 0, 0);
                    }
                    for (Player p : near(level, 22)) {
                        // Each tick before 60 adds a horizontal pull of length 0.12 plus a 0.02
                        // lift.
                        Vec3 pull = c.m_82546_(p.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82490_(0.12);
                        p.m_20256_(p.m_20184_().m_82520_(pull.f_82479_, 0.02, pull.f_82481_));
                        p.f_19864_ = true;
                    }
                } else if (t == 60) {
                    // A single blast at t 60; the remaining 29 ticks of the 90-tick phase do
                    // nothing.
                    level.m_8767_(ParticleTypes.f_123812_, c.f_82479_, c.f_82480_ + 1, c.f_82481_, 2, 2, 1, 2, 0);
                    level.m_5594_(null, this.boss.m_20183_(), SoundEvents.f_11913_,
                            SoundSource.HOSTILE, 4.0F, 0.6F);
                    for (Player p : near(level, 10)) {
                        // OBLIVION's base damage of 24 becomes 28.8, followed by a horizontal
                        // knock of length 2 and a lift of 0.8.
                        hurt(p, 1.2);
                        Vec3 push = p.m_20182_().m_82546_(c).m_82542_(1, 0, 1).m_82541_();
                        p.m_5997_(push.f_82479_ * 2, 0.8, push.f_82481_ * 2);
                        p.f_19864_ = true;
                        p.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 1), this.boss);
                    }
                }
            }
        }
    }
}
