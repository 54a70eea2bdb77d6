// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.gui.components;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** The client's copy of a boss bar. */
public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, float progress) {
        super(id, name, color, overlay);
        m_142711_(progress);
    }
}
