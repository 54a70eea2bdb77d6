// Stand-in for Minecraft 1.20.1: a level of generated flat terrain plus changed blocks, and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    /** Blocks changed from the generated terrain, by packed position. */
    protected final Map<Long, BlockState> changes = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public DamageSources m_269111_() { return damageSources; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    /** Flat terrain: bedrock, stone, dirt, grass up to y 63, and a pond of water at x, z 20..29. */
    private static BlockState generated(int x, int y, int z) {
        if (y == -64) return Blocks.f_50752_.m_49966_();
        if (y >= 61 && y <= 63 && x >= 20 && x < 30 && z >= 20 && z < 30) return Blocks.f_49990_.m_49966_();
        return (y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : y == 63 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
    }

    public BlockState m_8055_(BlockPos p) {
        // Outside the build height this gives plain air; Minecraft's Level gives void air.
        if (p.m_123342_() < m_141937_() || p.m_123342_() >= m_151558_()) return Blocks.f_50016_.m_49966_();
        BlockState changed = changes.get(p.m_121878_());
        return changed != null ? changed : generated(p.m_123341_(), p.m_123342_(), p.m_123343_());
    }

    /**
     * Flags are ignored, so no neighbour updates happen, and an unchanged state still returns
     * true, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos p, BlockState state, int flags) {
        if (p.m_123342_() < m_141937_() || p.m_123342_() >= m_151558_()) return false;
        changes.put(p.m_121878_(), state);
        return true;
    }

    /** One above the highest block that isn't air. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = m_151558_() - 1; y >= m_141937_(); y--)
            if (!m_8055_(p.m_122178_(x, y, z)).m_60795_()) return y + 1;
        return m_141937_();
    }

    /** The whole level is loaded. */
    public void m_6325_(int chunkX, int chunkZ) {}
    public boolean m_143340_(BlockPos p) { return p.m_123342_() >= m_141937_() && p.m_123342_() < m_151558_(); }

    public boolean m_7967_(Entity e) {
        e.setLevel(this);
        entities.add(e);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /**
     * Only players in this box and not removed; Minecraft's players() lists every player in the
     * level.
     */
    public List<? extends Player> m_6907_() { return m_6443_(Player.class, new AABB(-3e7, -1e3, -3e7, 3e7, 1e3, 3e7), e -> true); }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
