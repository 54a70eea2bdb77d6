// Stand-in for Forge 47: a channel in one process; each message crosses as bytes (encode, decode) to its handler.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    /** The registered message types, in id order. */
    public Map<Class<?>, Integer> ids() {
        Map<Class<?>, Integer> ids = new LinkedHashMap<>();
        messages.forEach((c, m) -> ids.put(c, m.id()));
        return ids;
    }

    /** Server to client: the one client plays that player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is ignored and the handler runs at once in this process with a null sender,
        // unlike Forge, which sends the message over that player's connection.
        deliver(message, null);
    }

    /** Client to server: the sender is the client's player. */
    public <M> void sendToServer(M message) {
        // The client's own player is cast to ServerPlayer and handed over as the sender, unlike
        // Forge, which sends the packet to the server.
        deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(m.id());
        m.encoder().accept(message, buf);
        if (buf.readInt() != m.id()) throw new IllegalStateException("Bad message id");
        M decoded = m.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler().accept(decoded, () -> context);
    }
}
