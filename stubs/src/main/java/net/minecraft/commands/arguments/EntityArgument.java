// Stand-in for net.minecraft.commands.arguments.EntityArgument (Minecraft): a target selector (@s, @p, @a, @e,
// a player name or a UUID), resolved against the command source when read.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument m_91449_() {
        return new EntityArgument(true);
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false);
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Reads up to the next space with no selector syntax, so a filter such as @e[type=pig]
        // stays in the text and later matches nothing by name; Minecraft parses those bracketed
        // arguments.
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        if (text.isEmpty())
            throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start);
        if (single && (text.equals("@a") || text.equals("@e")))
            throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one", reader.getString(), start);
        return new Selector(text);
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<? extends Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty())
            throw new CommandSyntaxException("No entity was found");
        if (found.size() > 1)
            throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        return found.iterator().next();
    }

    public record Selector(String text) {
        public List<Entity> find(CommandSourceStack source) {
            List<Entity> all = new ArrayList<>();
            for (ServerLevel level : source.m_81377_().m_129785_())
                all.addAll(level.allEntities());
            List<Entity> out = new ArrayList<>();
            switch (text) {
                case "@s" -> {
                    if (source.m_81373_() != null)
                        out.add(source.m_81373_());
                }
                case "@e" -> out.addAll(all);
                case "@a" -> all.stream().filter(e -> e instanceof ServerPlayer).forEach(out::add);
                case "@p" -> all.stream().filter(e -> e instanceof ServerPlayer).min(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(source.m_81371_()))).ifPresent(out::add);
                // Player names are compared case-sensitively here; Minecraft's player lookup by
                // name ignores case.
                default -> all.stream().filter(e -> e.m_20149_().equals(text) || (e instanceof ServerPlayer p && p.m_36316_().getName().equals(text))).forEach(out::add);
            }
            return out;
        }
    }
}
