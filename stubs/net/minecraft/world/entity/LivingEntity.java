// Stand-in for Minecraft 1.20.1: health and attributes from its type's supplier, hurt and death, effects, AI step.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    public float f_20883_, f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.containsKey(attribute) ? attributes.get(attribute).m_22135_() : 0; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; }

    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }
    @Override public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }
    public void m_21190_(InteractionHand hand) {}

    /** Hurts unless invulnerable, client-side or dead; the attacker becomes the last hurt-by mob; death at 0. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || m_20147_() || !m_6084_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // There is no armour, no invulnerability frames, no knockback and no Forge attack or hurt
        // event here. The full amount comes off at once, so 20 health hurt by 5 leaves 15.
        health = Math.max(0, health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent, drops the loot through the drop method, then leaves the level. */
    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        health = 0;
        // Only this hook runs here, with looting 0. Minecraft also rolls the loot table and posts
        // LivingDropsEvent.
        if (!level.f_46443_) m_7472_(source, 0, true);
        m_142687_(RemovalReason.KILLED);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        // Replaces any instance of the same effect outright. Minecraft keeps the stronger or
        // longer one.
        effects.put(effect.m_19544_(), effect);
        return true;
    }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return effects; }

    public boolean m_20984_(double x, double y, double z, boolean particles) {
        // Always succeeds here. Minecraft first drops the target to solid ground and fails when
        // that spot is blocked.
        m_6034_(x, y, z);
        return true;
    }

    /** No block between the two eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_(), to = other.m_146892_();
        // Two samples per block of distance, so eyes 5 apart give 10 steps. Minecraft casts a ray
        // against block shapes and returns false beyond 128 blocks.
        int steps = (int) Math.ceil(from.m_82554_(to) * 2);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(i / (double) steps));
            if (!level.m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60795_()) return false;
        }
        return true;
    }

    @Override
    public void m_8119_() {
        effects.values().removeIf(e -> !e.tick());
        m_8107_();
    }

    /** The AI step: motion, then on the server the AI. */
    public void m_8107_() {
        super.m_8119_();
        if (!level.f_46443_) m_6140_();
    }

    protected void m_6140_() {}

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health"); }
}
