// Stand-in for Minecraft 1.20.1: a mob with goals ticked each server step, a target and its look control.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private boolean noAi, persistent;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22277_, 16)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22278_, 0).m_22268_(Attributes.f_22284_, 0);
    }

    protected void m_8099_() {}

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return target != null && target.m_6084_(); }
    public LookControl m_21563_() { return lookControl; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public void m_21530_() { persistent = true; }
    /**
     * Returns false once persistence is set; Minecraft's Mob returns true here and checks
     * persistence in its despawn logic instead.
     */
    public boolean m_6785_(double distance) { return !persistent; }
    protected boolean m_8028_() { return true; }

    public SpawnGroupData m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData data, CompoundTag tag) {
        // Minecraft's Mob also rolls a follow range bonus and handedness here.
        return data;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** A mob without AI neither moves nor thinks. */
    @Override
    public void m_8107_() { if (!noAi) super.m_8107_(); }

    @Override
    protected void m_6140_() {
        // Ticks no navigation and no move, look or jump control, all of which Minecraft's Mob also
        // ticks here.
        f_21346_.tick();
        f_21345_.tick();
        m_8024_();
    }

    protected void m_8024_() {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistent);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
        persistent = tag.m_128471_("PersistenceRequired");
    }
}
