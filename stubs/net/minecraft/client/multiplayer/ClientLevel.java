// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of the overworld. */
public class ClientLevel extends Level {
    public ClientLevel() { super(true, Level.f_46428_); }
}
