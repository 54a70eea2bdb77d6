/*
 * Carries a player's quest display state to the client: an open flag, progress, active quest and
 * step, kill count, a position, replay data and a message. encode writes the fields to the buffer,
 * decode rebuilds them, and handle passes the result to ClientHooks.state on the main thread.
 */
package com.fenrebex;

import com.fenrebex.client.ClientHooks;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StatePacket {

    /**
     * A reserved int marker at the bottom of the int range. Nothing in this class writes it
     * itself.
     */
    public static final int HIDDEN = Integer.MIN_VALUE;

    public final boolean open;
    public final int progress;
    public final int active;
    public final int sub;
    public final int kills;
    public final int x, y, z;
    public final int replayType;
    public final int replayX, replayZ;
    public final String msg;

    public StatePacket(boolean open, int progress, int active, int sub, int kills,
                       int x, int y, int z, int replayType, int replayX, int replayZ, String msg) {
        this.open = open;
        this.progress = progress;
        this.active = active;
        this.sub = sub;
        this.kills = kills;
        this.x = x;
        this.y = y;
        this.z = z;
        this.replayType = replayType;
        this.replayX = replayX;
        this.replayZ = replayZ;
        this.msg = msg;
    }

    /**
     * Wire order is one boolean, ten ints, then the UTF string. decode reads in exactly this
     * order, so any field change must be made in both.
     */
    public static void encode(StatePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.open);
        buf.writeInt(pkt.progress);
        buf.writeInt(pkt.active);
        buf.writeInt(pkt.sub);
        buf.writeInt(pkt.kills);
        buf.writeInt(pkt.x);
        buf.writeInt(pkt.y);
        buf.writeInt(pkt.z);
        buf.writeInt(pkt.replayType);
        buf.writeInt(pkt.replayX);
        buf.writeInt(pkt.replayZ);
        buf.m_130070_(pkt.msg);
    }

    public static StatePacket decode(FriendlyByteBuf buf) {
        return new StatePacket(buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.m_130277_());
    }

    /**
     * enqueueWork moves the call to the main thread. DistExecutor limits it to the client, so a
     * dedicated server never touches ClientHooks.
     */
    public static void handle(StatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.state(pkt)));
        ctx.get().setPacketHandled(true);
    }
}
