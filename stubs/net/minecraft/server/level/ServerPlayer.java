// Stand-in for Minecraft 1.20.1: the server's player; its messages are what the player reads.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int opLevel;
    /** Every chat and action-bar line this player was sent, as sent (host side). */
    public final List<String> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override public MinecraftServer m_20194_() { return server; }
    @Override public boolean m_20310_(int level) { return opLevel >= level; }
    public void setOpLevel(int level) { opLevel = level; }

    @Override public void m_213846_(Component message) { show("[chat] ", message); }
    @Override public void m_5661_(Component message, boolean actionBar) { show(actionBar ? "[action] " : "[chat] ", message); }

    private void show(String where, Component message) {
        received.add(message.getString());
        System.out.println(where + message.getString().replaceAll("\u00a7.", ""));
    }

    public void m_8999_(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        if (to != level) {
            ((ServerLevel) level).removePlayer(this);
            level = to;
            to.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        m_20334_(0, 0, 0);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The op level lives in the player's save here. Minecraft reads it from the server's
        // operator list and writes no such tag.
        tag.m_128405_("OpLevel", opLevel);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        opLevel = tag.m_128451_("OpLevel");
    }
}
