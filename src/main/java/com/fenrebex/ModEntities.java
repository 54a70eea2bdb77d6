/*
 * Registers entity types under the fenrebex namespace through one Forge DeferredRegister: one boss
 * type per BossType constant, collected in BOSSES, plus the quest NPC. Each supplier captures its
 * BossType and reads its size and fire immunity only when the register invokes it.
 */
package com.fenrebex;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fenrebex");

    /**
     * An EnumMap keyed by BossType, filled in declaration order by the static block.
     */
    public static final Map<BossType, RegistryObject<EntityType<BossEntity>>> BOSSES =
            new EnumMap<>(BossType.class);

    static {
        for (BossType type : BossType.values()) {
            BOSSES.put(type, REGISTER.register(type.id, () -> {
                EntityType.Builder<BossEntity> builder = EntityType.Builder
                        .<BossEntity>m_20704_((t, level) -> new BossEntity(t, level, type), MobCategory.MONSTER)
                        .m_20699_(type.width, type.height)
                        .m_20702_(16);
                // The builder is reassigned because m_20719_ returns the builder.
                if (type.fireImmune) builder = builder.m_20719_();
                return builder.m_20712_("fenrebex:" + type.id);
            }));
        }
    }

    public static final RegistryObject<EntityType<QuestNpcEntity>> NPC = REGISTER.register("quest_npc",
            () -> EntityType.Builder.m_20704_(QuestNpcEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f)
                    .m_20712_("fenrebex:quest_npc"));

    private ModEntities() {}
}
