// Stand-in for Forge 47: only what fenrebex calls, plain.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
