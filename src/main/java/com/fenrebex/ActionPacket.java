/*
 * Carries a player's quest action from client to server as two ints: an action code and an
 * argument n. encode and decode must write and read them in the same order. handle queues the work
 * onto the main thread and passes the sender's action to QuestManager.
 */
package com.fenrebex;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ActionPacket {

    /**
     * The action codes run from 0 to 4 and travel in action. n is passed through unchanged for
     * QuestManager to read.
     */
    public static final int ACCEPT = 0;

    public static final int HAND_IN = 1;

    public static final int ABANDON = 2;

    public static final int REPLAY = 3;

    public static final int CANCEL_REPLAY = 4;

    public final int action;

    public final int n;

    public ActionPacket(int action, int n) {
        this.action = action;
        this.n = n;
    }

    public static void encode(ActionPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.action);
        buf.writeInt(packet.n);
    }

    public static ActionPacket decode(FriendlyByteBuf buf) {
        return new ActionPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(ActionPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A packet with no sending player is dropped without effect.
            if (player != null) {
                QuestManager.action(player, packet.action, packet.n);
            }
        });
        context.setPacketHandled(true);
    }
}
