// Stand-in for Minecraft 1.20.1: a boss bar shown to players; the local player's client gets it at once.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }


    public void m_6543_(ServerPlayer player) { if (players.add(player)) toClient(player, true); }

    public void m_6539_(ServerPlayer player) { if (players.remove(player)) toClient(player, false); }

    public void m_7706_() { for (ServerPlayer p : Set.copyOf(players)) m_6539_(p); }

    @Override
    public void m_142711_(float progress) {
        boolean changed = progress != m_142717_();
        super.m_142711_(progress);
        if (changed) for (ServerPlayer p : players) toClient(p, true);
    }

    /**
     * Nothing goes over a network here: only the client's own player sees the overlay change.
     * Minecraft sends a packet to each player's connection.
     */
    private void toClient(ServerPlayer player, boolean shown) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != player) return;
        if (shown) mc.bossOverlay.show(this);
        else mc.bossOverlay.hide(m_18860_());
    }
}
