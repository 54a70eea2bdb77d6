// Stand-in for Minecraft 1.20.1: an entity with position, motion, box from its type's size, name and saved data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }

    private final EntityType<?> type;
    protected Level level;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public boolean f_19864_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private UUID uuid = UUID.randomUUID();
    private Component customName;
    private boolean customNameVisible, invulnerable;
    private RemovalReason removed;
    private int ticksFrozen;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public boolean m_20310_(int level) { return false; }
    public void m_213846_(Component message) {}

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + type.height * 0.85; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public double m_20208_(double scale) { return x + (2 * f_19796_.m_188500_() - 1) * type.width * scale; }
    public double m_20187_() { return y + type.height * f_19796_.m_188500_(); }
    public double m_20262_(double scale) { return z + (2 * f_19796_.m_188500_() - 1) * type.width * scale; }

    public double m_20280_(Entity e) {
        double dx = x - e.x, dy = y - e.y, dz = z - e.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_20219_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_5616_(float yHeadRot) {}
    public void m_5618_(float yBodyRot) {}

    /** The look vector from the rotation: yaw 0 faces +z. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here. Minecraft blends the previous tick's rotation toward the
        // current one by it.
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }

    public void m_6593_(Component name) { customName = name; }
    public boolean m_8077_() { return customName != null; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public Component m_7755_() {
        // Without a custom name this gives the registry id as plain text. Minecraft gives the
        // type's translated name instead.
        return customName != null ? customName : Component.m_237113_(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
    }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_20147_() { return invulnerable; }
    public boolean m_5825_() { return type.fireImmune; }
    public boolean m_6094_() { return true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return removed == null; }

    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public int m_146891_() { return ticksFrozen; }
    public int m_146888_() { return 140; }

    /**
     * Plays nothing, unlike Minecraft, which plays the sound at the entity's position for nearby
     * players.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) {
        if (removed != null) return;
        removed = reason;
        if (level instanceof ServerLevel sl) for (ServerPlayer p : sl.m_6907_()) m_6452_(p);
    }
    public boolean m_213877_() { return removed != null; }

    /** Called when a player stops seeing this entity: here, when it leaves the level. */
    public void m_6452_(ServerPlayer player) {}

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** One game tick: the age, then the motion with a little gravity, landing on blocks. */
    public void m_8119_() {
        f_19797_++;
        // Minecraft's base entity tick moves nothing, and gravity and drag live in its subclasses.
        // Here the base tick pulls 0.08 down each tick and keeps 0.6 of the sideways motion. For
        // example, a still entity at y 64.5 over air goes to 64.42. If the block at 64 is solid,
        // it lands at 65 with vertical motion 0.
        double dy = motion.f_82480_ - 0.08, ny = y + dy;
        if (!level.m_8055_(BlockPos.m_274561_(x, ny, z)).m_60795_()) {
            ny = Math.floor(ny) + 1;
            dy = 0;
        }
        m_6034_(x + motion.f_82479_, ny, z + motion.f_82481_);
        motion = new Vec3(motion.f_82479_ * 0.6, dy, motion.f_82481_ * 0.6);
    }

    /** The entity's save: position, rotation, id, name, Forge data, then its own. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
        // Position and rotation go under separate keys here, and motion is not saved. Minecraft
        // writes Pos, Motion and Rotation lists and stores the custom name as JSON.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("Yaw", yRot);
        tag.m_128347_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("Yaw"), (float) tag.m_128459_("Pitch"));
        uuid = tag.m_128342_("UUID");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        persistentData.m_128391_(tag.m_128469_("ForgeData"));
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
}
