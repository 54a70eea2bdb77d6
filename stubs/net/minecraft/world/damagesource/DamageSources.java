// Stand-in for Minecraft 1.20.1: only what fenrebex and the stand-in's entities call, plain.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }
    /**
     * A null owner leaves no credited entity here, while Minecraft credits the fireball itself.
     */
    public DamageSource m_269104_(Entity fireball, Entity owner) { return new DamageSource("fireball", fireball, owner); }
    public DamageSource m_269548_() { return new DamageSource("lightningBolt", null, null); }
    public DamageSource m_269341_() { return new DamageSource("generic", null, null); }
}
