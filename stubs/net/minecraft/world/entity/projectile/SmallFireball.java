// Stand-in for Minecraft 1.20.1: a fireball flying straight; it hurts the first living entity it meets, or dies on a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Entity {
    private LivingEntity owner;

    public SmallFireball(EntityType<SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity owner, double dx, double dy, double dz) {
        this(EntityType.f_20527_, level);
        this.owner = owner;
        m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        m_20256_(new Vec3(dx, dy, dz).m_82541_());
    }

    public LivingEntity owner() { return owner; }

    @Override
    public void m_8119_() {
        f_19797_++;
        Vec3 next = m_20182_().m_82549_(m_20184_());
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, m_20191_().m_82400_(0.3), e -> e != owner && e.m_6084_())) {
            // Hurts for 5 but sets nothing on fire, unlike Minecraft's small fireball, which also
            // ignites what it hits.
            e.m_6469_(level.m_269111_().m_269104_(this, owner), 5.0F);
            m_146870_();
            return;
        }
        if (f_19797_ > 100 || !level.m_8055_(BlockPos.m_274561_(next.f_82479_, next.f_82480_, next.f_82481_)).m_60795_()) m_146870_();
    }
}
