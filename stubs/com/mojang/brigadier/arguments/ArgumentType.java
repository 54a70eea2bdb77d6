// Stand-in for Mojang brigadier: only what fenrebex calls, plain.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one space-free word of the typed command. */
    T parse(String word) throws CommandSyntaxException;
}
