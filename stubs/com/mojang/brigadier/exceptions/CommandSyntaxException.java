// Stand-in for Mojang brigadier: only what fenrebex calls, plain.
package com.mojang.brigadier.exceptions;

/** getMessage() is the plain English message; getContext() gives the "...<--[HERE]" marker when known. */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    public String getInput() { return input; }


    /** Like Minecraft: up to 10 characters before the cursor, then the rest, then the marker. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(cursor, input.length());
        return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10)) + "<--[HERE]";
    }
}
