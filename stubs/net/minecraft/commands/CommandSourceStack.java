// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A command source backed by one player. */
public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    /** hasPermission */
    public boolean m_6761_(int level) { return player != null && player.m_20310_(level); }

    /** getServer */
    public MinecraftServer m_81377_() { return player == null ? null : player.m_20194_(); }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        // The broadcast flag is ignored here; Minecraft also reports to operators when it is set.
        if (player != null) player.m_213846_(message.get());
    }
}
