// Stand-in for Minecraft 1.20.1: the mob targets the living entity that last hurt it.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { this.mob = mob; }

    @Override
    public void m_8037_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker != null && attacker.m_6084_() && attacker != mob.m_5448_()) mob.m_6710_(attacker);
        mob.m_6703_(null);
    }
}
