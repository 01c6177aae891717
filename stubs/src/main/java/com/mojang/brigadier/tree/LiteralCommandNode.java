// Stand-in for com.mojang.brigadier.tree.LiteralCommandNode (Brigadier): a node matching one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        String literal = getName();
        int end = reader.getCursor() + literal.length();
        if (!reader.getString().startsWith(literal, reader.getCursor())
                || end < reader.getString().length() && reader.getString().charAt(end) != ' ')
            throw new CommandSyntaxException("Expected literal " + literal, reader.getString(), reader.getCursor());
        // Moves the cursor only; Brigadier also records this node and its range in the context
        // builder.
        reader.setCursor(end);
    }
}
