// Stand-in for Minecraft 1.20.1: without a live target in follow range, the mob targets the nearest one of the class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;

    /**
     * mustSee is ignored, unlike Minecraft, which then requires line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this.mob = mob;
        this.type = type;
    }

    @Override
    public void m_8037_() {
        // Searches every tick; Minecraft's goal searches at random intervals.
        double range = mob.m_21133_(Attributes.f_22277_);
        LivingEntity t = mob.m_5448_();
        if (t != null && t.m_6084_() && t.m_20280_(mob) <= range * range) return;
        mob.m_6710_(mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range),
                e -> e != mob && e.m_6084_() && !(e instanceof Player p && p.m_5833_()) && e.m_20280_(mob) <= range * range)
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(mob))).orElse(null));
    }
}
