/*
 * Opens one network channel whose protocol version must equal "1" on both sides, and registers the
 * state and action packets with ids taken in call order.
 */
package com.fenrebex;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Net {

    private static final String VERSION = "1";
    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("fenrebex", "main"), () -> VERSION,
            VERSION::equals, VERSION::equals);

    private Net() {}

    public static void init() {
        // Ids follow registration order, so StatePacket gets 0 and ActionPacket 1; swapping these
        // lines changes the ids both sides must agree on.
        int id = 0;
        CH.registerMessage(id++, StatePacket.class, StatePacket::encode, StatePacket::decode, StatePacket::handle);
        CH.registerMessage(id++, ActionPacket.class, ActionPacket::encode, ActionPacket::decode, ActionPacket::handle);
    }
}
