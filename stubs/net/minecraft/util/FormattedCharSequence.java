// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.util;

/** One line of text, § codes kept. */
public interface FormattedCharSequence {
    String text();
    static FormattedCharSequence of(String s) { return () -> s; }
}
