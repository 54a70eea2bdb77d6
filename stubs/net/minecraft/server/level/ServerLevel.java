// Stand-in for Minecraft 1.20.1: the server's level; it ticks its entities and saves blocks, entities and data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage storage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, CompoundTag saved) {
        super(false, dimension);
        this.server = server;
        storage = new DimensionDataStorage(saved.m_128469_("data"));
        long[] pos = saved.m_128467_("blockPos");
        int[] states = saved.m_128465_("blockStates");
        for (int i = 0; i < pos.length; i++) changes.put(pos[i], Block.m_49803_(states[i]));
        for (Tag t : saved.m_128437_("entities", 10)) {
            CompoundTag tag = (CompoundTag) t;
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
            Entity e = type == null ? null : type.m_20615_(this);
            if (e == null) continue;
            e.m_20258_(tag);
            m_7967_(e);
        }
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return storage; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) players.add(p);
        return players;
    }

    public void removePlayer(ServerPlayer p) { entities.remove(p); }

    /** Particles reach no one in the stand-in; the count sent is returned. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Minecraft returns how many players the particles were sent to, not the requested count.
        return count;
    }

    /** One tick of every entity, then the removed ones leave. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    public List<Entity> entities() { return entities; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        long[] pos = new long[changes.size()];
        int[] states = new int[changes.size()];
        int i = 0;
        for (Map.Entry<Long, BlockState> c : changes.entrySet()) {
            pos[i] = c.getKey();
            states[i++] = Block.m_49956_(c.getValue());
        }
        tag.m_128388_("blockPos", pos);
        tag.m_128385_("blockStates", states);
        ListTag list = new ListTag();
        for (Entity e : entities) if (!(e instanceof ServerPlayer) && !e.m_213877_()) list.add(e.m_20240_(new CompoundTag()));
        tag.m_128365_("entities", list);
        tag.m_128365_("data", storage.m_78151_());
        return tag;
    }
}
