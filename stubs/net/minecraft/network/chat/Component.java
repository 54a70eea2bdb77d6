// Stand-in for Minecraft 1.20.1: a text component; a translatable one reads as its key (no language is loaded).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static Component m_237113_(String text) { return () -> text; }

    static Component m_237115_(String key) { return () -> key; }
}
