// Stand-in for Mojang brigadier: only what fenrebex calls, plain.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer() { return integer(Integer.MIN_VALUE); }

    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    /**
     * Unlike Brigadier, which reads from a StringReader and reports the cursor, this stub gets one
     * whole word and throws with no input or cursor, so getContext() gives null.
     */
    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int i = 0;
        while (i < word.length() && "0123456789.-".indexOf(word.charAt(i)) >= 0) i++;
        String num = word.substring(0, i);
        if (num.isEmpty()) throw new CommandSyntaxException("Expected integer");
        int value;
        try {
            value = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + num + "'");
        }
        if (i < word.length())
            throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
        if (value < min) throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value);
        if (value > max) throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + value);
        return value;
    }
}
