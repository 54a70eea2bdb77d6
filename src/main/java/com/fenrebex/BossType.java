/*
 * Lists the eight bosses, each bundling combat stats, a boss-bar colour, an x and z pair, a block
 * palette, a particle, an effect, a minion entity id, reward counts and three Task goals. All data
 * is exposed as public final fields set once by the constructor. BossSignature indexes its tables
 * by ordinal, and ModEntities builds one entity type per constant from id, width, height and
 * fireImmune. Reordering, adding or renaming constants therefore affects other files.
 */
package com.fenrebex;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Les 8 boss : caractéristiques + arène + blocs de l'arène + tâches.
 */
public enum BossType {

    //      id  title  hp  dmg  spd  w  h  scale  bar  X  Z  floorA  floorB  pillar  glow  ground  groundB  top  particle  effect  minion  fireImmune  em  dia  tasks
    GLACIUS("glacius", "Glacius, Colosse des Glaces",
            150, 6,  0.25, 1.7f, 3.3f, 1.8f, BossEvent.BossBarColor.WHITE,   -800,  -300,
            Blocks.f_50354_, Blocks.f_50127_, Blocks.f_50568_, Blocks.f_50386_, Blocks.f_50127_, Blocks.f_50354_, Blocks.f_50125_, ParticleTypes.f_175821_, MobEffects.f_19597_, "minecraft:stray", false, 12, 0,
            Task.kill("minecraft:zombie", 5, "Tuer 5 zombies"),
            Task.collect("minecraft:snowball", 16, "Rapporter 16 boules de neige"),
            Task.collect("minecraft:iron_ingot", 8, "Rapporter 8 lingots de fer")),

    SYLVAROK("sylvarok", "Sylvarok, Gardien de la Foret",
            250, 8,  0.26, 1.6f, 3.6f, 1.7f, BossEvent.BossBarColor.GREEN,    400,  -900,
            Blocks.f_152544_, Blocks.f_50546_, Blocks.f_50004_, Blocks.f_50701_, Blocks.f_152544_, Blocks.f_50599_, Blocks.f_152543_, ParticleTypes.f_123748_, MobEffects.f_19614_, "minecraft:spider", false, 24, 1,
            Task.kill("minecraft:spider", 6, "Tuer 6 araignees"),
            Task.collect("minecraft:oak_log", 32, "Rapporter 32 buches de chene"),
            Task.kill("minecraft:skeleton", 8, "Tuer 8 squelettes")),

    /**
     * From here on topLayer is null; only GLACIUS and SYLVAROK set it.
     */
    SABLOR("sablor", "Sablor, Pharaon des Sables",
            350, 10, 0.27, 1.5f, 3.8f, 1.8f, BossEvent.BossBarColor.YELLOW,  1100,   200,
            Blocks.f_50471_, Blocks.f_50064_, Blocks.f_50063_, Blocks.f_50141_, Blocks.f_49992_, Blocks.f_50062_, null, ParticleTypes.f_123797_, MobEffects.f_19610_, "minecraft:husk", false, 36, 2,
            Task.kill("minecraft:creeper", 6, "Tuer 6 creepers"),
            Task.collect("minecraft:sand", 64, "Rapporter 64 sables"),
            Task.collect("minecraft:gold_ingot", 8, "Rapporter 8 lingots d'or")),

    /**
     * One of the two fire-immune bosses; ModEntities reads the flag when it builds the entity
     * type.
     */
    MAGMOR("magmor", "Magmor, Seigneur du Magma",
            500, 12, 0.27, 2.4f, 4.0f, 2.0f, BossEvent.BossBarColor.RED,    -1200,   700,
            Blocks.f_50730_, Blocks.f_50450_, Blocks.f_50735_, Blocks.f_50450_, Blocks.f_50134_, Blocks.f_50730_, null, ParticleTypes.f_123744_, MobEffects.f_19613_, "minecraft:blaze", true,  52, 3,
            Task.kill("minecraft:creeper", 10, "Tuer 10 creepers"),
            Task.collect("minecraft:obsidian", 6, "Rapporter 6 obsidiennes"),
            Task.collect("minecraft:blaze_rod", 4, "Rapporter 4 batons de blaze")),

    /**
     * Its health feeds the signature heal: 3% of 650 is restored per player drained.
     */
    NECROSYL("necrosyl", "Necrosyl, Roi Squelette",
            650, 14, 0.28, 1.6f, 4.5f, 2.0f, BossEvent.BossBarColor.PURPLE,   300,  1300,
            Blocks.f_152559_, Blocks.f_50136_, Blocks.f_50453_, Blocks.f_50682_, Blocks.f_50136_, Blocks.f_152550_, null, ParticleTypes.f_123745_, MobEffects.f_19615_, "minecraft:wither_skeleton", false, 70, 5,
            Task.kill("minecraft:skeleton", 20, "Tuer 20 squelettes"),
            Task.collect("minecraft:diamond", 5, "Rapporter 5 diamants"),
            Task.kill("minecraft:wither_skeleton", 4, "Tuer 4 squelettes wither")),

    TEMPESTOR("tempestor", "Tempestor, Titan de l'Orage",
            800, 17, 0.28, 2.2f, 5.0f, 2.2f, BossEvent.BossBarColor.BLUE,   -200, -1500,
            Blocks.f_152510_, Blocks.f_152508_, Blocks.f_152504_, Blocks.f_50386_, Blocks.f_50334_, Blocks.f_49994_, null, ParticleTypes.f_175830_, MobEffects.f_19599_, "minecraft:vex", false, 90, 6,
            Task.kill("minecraft:witch", 3, "Tuer 3 sorcieres"),
            Task.collect("minecraft:ender_pearl", 8, "Rapporter 8 perles d'ender"),
            Task.kill("minecraft:pillager", 10, "Tuer 10 pillards")),

    ENDRAK("endrak", "Endrak, Dragon d'Ombre",
            900, 20, 0.29, 1.8f, 5.5f, 2.2f, BossEvent.BossBarColor.PINK,   1700, -1100,
            Blocks.f_50443_, Blocks.f_50259_, Blocks.f_50441_, Blocks.f_50489_, Blocks.f_50259_, Blocks.f_50492_, null, ParticleTypes.f_123760_, MobEffects.f_216964_, "minecraft:enderman", false, 110, 8,
            Task.kill("minecraft:enderman", 10, "Tuer 10 endermen"),
            Task.collect("minecraft:ghast_tear", 4, "Rapporter 4 larmes de ghast"),
            Task.collect("minecraft:netherite_scrap", 2, "Rapporter 2 debris de netherite")),

    /**
     * Last constant and strongest: 1000 health, 24 damage. It shares the PURPLE bar with NECROSYL.
     */
    OBLIVION("oblivion", "Oblivion, Dieu du Neant",
            1000, 24, 0.30, 2.4f, 6.3f, 2.4f, BossEvent.BossBarColor.PURPLE, -1600, -1700,
            Blocks.f_50080_, Blocks.f_50723_, Blocks.f_50080_, Blocks.f_50723_, Blocks.f_152550_, Blocks.f_50080_, null, ParticleTypes.f_123799_, MobEffects.f_19615_, "minecraft:ravager", true,  150, 12,
            Task.kill("minecraft:wither_skeleton", 10, "Tuer 10 squelettes wither"),
            Task.collect("minecraft:nether_star", 1, "Rapporter 1 etoile du Nether"),
            Task.collect("minecraft:netherite_ingot", 2, "Rapporter 2 lingots de netherite"));

    /**
     * The id becomes the entity registry name "fenrebex:<id>". It must stay unique and
     * lowercase.
     */
    public final String id;
    /**
     * Shown in French with accents dropped from some words.
     */
    public final String title;
    /**
     * Base health; it rises from 150 to 1000 along the declaration order.
     */
    public final int health;
    /**
     * Base damage that BossSignature.hurt multiplies by a per-attack factor.
     */
    public final int damage;
    public final double speed;
    /**
     * ModEntities uses width and height as the entity size; they come from the constructor's w and
     * h.
     */
    public final float width, height, scale;
    public final BossEvent.BossBarColor color;
    /**
     * Each constant has a distinct x and z pair.
     */
    public final int x, z;
    /**
     * Block palette per boss; topLayer may be null, as it is for six of the eight constants.
     */
    public final Block floorA, floorB, pillar, glow, ground, groundB, topLayer;
    public final ParticleOptions particle;
    public final MobEffect boltEffect;
    /**
     * Entity id in namespace:path form.
     */
    public final String minion;
    /**
     * When true, ModEntities adds m_20719_ to the entity builder.
     */
    public final boolean fireImmune;
    /**
     * Rise with the boss order, from 12 to 150 emeralds and from 0 to 12 diamonds.
     */
    public final int rewardEmeralds, rewardDiamonds;
    /**
     * The varargs array passed to the constructor; every constant passes three tasks.
     */
    public final Task[] tasks;

    /**
     * Arguments are positional and follow the column header above GLACIUS, so a shifted value
     * silently lands in the wrong field.
     */
    BossType(String id, String title, int health, int damage, double speed, float w, float h, float scale,
             BossEvent.BossBarColor color, int x, int z,
             Block floorA, Block floorB, Block pillar, Block glow, Block ground, Block groundB, Block topLayer,
             ParticleOptions particle, MobEffect boltEffect, String minion, boolean fireImmune,
             int emeralds, int diamonds, Task... tasks) {
        this.id = id; this.title = title; this.health = health; this.damage = damage; this.speed = speed;
        this.width = w; this.height = h; this.scale = scale; this.color = color;
        this.x = x; this.z = z;
        this.floorA = floorA; this.floorB = floorB; this.pillar = pillar; this.glow = glow;
        this.ground = ground; this.groundB = groundB; this.topLayer = topLayer;
        this.particle = particle; this.boltEffect = boltEffect; this.minion = minion;
        this.fireImmune = fireImmune; this.rewardEmeralds = emeralds; this.rewardDiamonds = diamonds;
        this.tasks = tasks;
    }
}
