package com.fenrebex.client;

import com.fenrebex.StatePacket;

import net.minecraft.client.Minecraft;

/** Pont client pour ouvrir/mettre à jour l'interface depuis le paquet. */
public final class ClientHooks {
    private ClientHooks() {}

    public static void state(StatePacket m) {
        Minecraft mc = Minecraft.m_91087_();
        // An open QuestScreen is updated in place. Otherwise a screen opens only when the packet
        // asks to open, and other packets are ignored.
        if (mc.f_91080_ instanceof QuestScreen qs) {
            qs.update(m);
        } else if (m.open) {
            mc.m_91152_(new QuestScreen(m));
        }
    }
}
