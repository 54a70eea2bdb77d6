// Stand-in for Minecraft 1.20.1: an integrated server with one overworld, started anew or from a save.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final CompoundTag saved;
    private final ServerLevel overworld;
    private int tickCount;

    /** saved is what save() gave the last time, or an empty tag for a new world. */
    public MinecraftServer(CompoundTag saved) {
        this.saved = saved;
        ServerLifecycleHooks.setCurrentServer(this);
        overworld = new ServerLevel(this, Level.f_46428_, saved.m_128469_("overworld"));
        tickCount = saved.m_128451_("ticks");
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel m_129783_() { return overworld; }
    public int m_129921_() { return tickCount; }

    /** The player joins where they were saved, or at the world spawn. */
    public ServerPlayer join(String name) {
        ServerPlayer p = new ServerPlayer(this, overworld, name);
        CompoundTag players = saved.m_128469_("players");
        // A player with no saved data lands on the top block of the column at x 0.5, z 0.5 here.
        // Minecraft instead places them at the level's spawn point, spread by the spawn radius.
        if (players.m_128441_(name)) p.m_20258_(players.m_128469_(name));
        else p.m_6034_(0.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5);
        overworld.m_7967_(p);
        return p;
    }

    /**
     * Only the one overworld ticks here, while Minecraft ticks every loaded dimension between the
     * same two events.
     */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("ticks", tickCount);
        tag.m_128365_("overworld", overworld.save());
        CompoundTag players = new CompoundTag();
        for (ServerPlayer p : overworld.m_6907_()) players.m_128365_(p.m_7755_().getString(), p.m_20240_(new CompoundTag()));
        tag.m_128365_("players", players);
        return tag;
    }
}
