// Stand-in for com.mojang.brigadier.ParseResults (Brigadier): outcome of parsing one input against the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;
    /**
     * Brigadier's ParseResults has no such flag, and its getContext returns a context builder, not
     * a CommandContext.
     */
    final boolean matchedAny;

    ParseResults(CommandContext<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions, boolean matchedAny) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
        this.matchedAny = matchedAny;
    }

    public CommandContext<S> getContext() { return context; }

    public StringReader getReader() { return reader; }

    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() { return exceptions; }
}
