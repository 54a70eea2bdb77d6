// Stand-in for Minecraft 1.20.1: a bolt that strikes the living entities beside it once, then goes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<LightningBolt> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        if (++f_19797_ == 1 && !level.f_46443_) {
            for (LivingEntity e : level.m_6443_(LivingEntity.class, m_20191_().m_82377_(3, 6, 3), LivingEntity::m_6084_))
                e.m_6469_(level.m_269111_().m_269548_(), 5.0F);
        }
        if (f_19797_ >= 3) m_146870_();
    }
}
