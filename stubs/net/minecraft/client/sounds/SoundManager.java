// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

/** No audio here: sounds are accepted and ignored. */
public class SoundManager {
    public void m_120367_(SoundInstance sound) {}
}
