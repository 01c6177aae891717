// Stand-in for com.mojang.brigadier.CommandDispatcher (Brigadier): holds the command tree, parses space-separated input against it and runs the matched node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Brigadier, this dispatcher has no redirects, forks or result consumers, so execute runs
 * only the one command of the best parse; with input left over it chooses between "Incorrect
 * argument for command" and "Unknown command" by whether any node matched, where Brigadier looks
 * at whether the parsed range is empty.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<S>("", null, s -> true) {
        @Override
        public void parse(StringReader reader, Map<String, Object> arguments) {}
    };

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), source, new HashMap<>(), null, false);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            throw new CommandSyntaxException(parse.matchedAny ? "Incorrect argument for command" : "Unknown command",
                    reader.getString(), reader.getCursor());
        }
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
        return context.getCommand().run(context);
    }

    // Tries every usable child that fits the next word; among the branches keeps the first that consumed all input without errors.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments,
                                       Command<S> command, boolean matchedAny) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            Map<String, Object> args = new HashMap<>(arguments);
            try {
                child.parse(reader, args);
                if (reader.canRead() && reader.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                            reader.getString(), reader.getCursor());
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, source, args, child.getCommand(), true));
            } else {
                potentials.add(new ParseResults<>(new CommandContext<>(source, reader.getString(), args, child.getCommand()),
                        reader, Map.of(), true));
            }
        }
        if (!potentials.isEmpty()) {
            potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(p -> p.getReader().canRead())
                    .thenComparing(p -> !p.getExceptions().isEmpty()));
            return potentials.get(0);
        }
        return new ParseResults<>(new CommandContext<>(source, original.getString(), arguments, command), original, errors, matchedAny);
    }
}
