// Stand-in for Mojang brigadier: only what fenrebex calls, plain.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    public static final String INCORRECT = "Incorrect argument for command";

    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }


    /** Parses the line (without '/') word by word, then runs the command of the last matched node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        int pos = 0;
        while (pos < input.length()) {
            int end = input.indexOf(' ', pos);
            if (end < 0) end = input.length();
            // Words are cut at single spaces before any argument type sees them, so an argument
            // spanning spaces, such as a quoted or greedy string, cannot be parsed here, while
            // brigadier lets each argument type read from the input itself.
            String word = input.substring(pos, end);
            CommandNode<S> next = null;
            boolean literal = false;
            for (CommandNode<S> c : node.getChildren()) {
                if (c.getType() == null && c.getName().equals(word)) {
                    literal = true;
                    if (c.canUse(source)) next = c;
                    break;
                }
            }
            CommandSyntaxException error = null;
            int errors = 0;
            if (!literal) {
                for (CommandNode<S> c : node.getChildren()) {
                    if (c.getType() == null || !c.canUse(source)) continue;
                    try {
                        args.put(c.getName(), c.getType().parse(word));
                        next = c;
                        break;
                    } catch (CommandSyntaxException e) {
                        error = e;
                        errors++;
                    }
                }
            }
            if (next == null) {
                if (errors == 1) throw new CommandSyntaxException(error.getMessage(), input, pos);
                throw new CommandSyntaxException(node == root ? UNKNOWN : INCORRECT, input, pos);
            }
            node = next;
            pos = end + 1;
        }
        if (node == root || node.getCommand() == null)
            throw new CommandSyntaxException(UNKNOWN, input, input.length());
        return node.getCommand().run(new CommandContext<>(source, input, args));
    }
}
