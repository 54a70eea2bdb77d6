// Stand-in for Minecraft 1.20.1: a byte buffer written then read in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;

    private ByteBuffer in() {
        // Later writes are unreadable after the first read, unlike Netty.
        if (in == null) in = ByteBuffer.wrap(out.toByteArray());
        return in;
    }

    public FriendlyByteBuf writeInt(int v) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(v).array());
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        out.write(v ? 1 : 0);
        return this;
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // Four-byte length here; Minecraft writes a VarInt.
        writeInt(b.length);
        out.writeBytes(b);
        return this;
    }

    public int readInt() { return in().getInt(); }

    public boolean readBoolean() { return in().get() != 0; }

    public String m_130277_() {
        byte[] b = new byte[readInt()];
        in().get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Bytes written and not read yet. */
    public int readableBytes() { return in().remaining(); }
}
