// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, PLAYERS }
