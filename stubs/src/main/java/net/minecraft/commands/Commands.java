// Stand-in for net.minecraft.commands.Commands (Minecraft): the server's command dispatcher, with the two vanilla
// commands the mod runs through it (summon and title) in their plainest form, and the static node builders.
package net.minecraft.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * A Brigadier dispatcher with cut-down summon and title commands, each needing permission level 2;
 * Minecraft registers far more commands, with richer arguments and suggestions. The three title
 * registrations share the "title" literal, which Brigadier merges into one node.
 */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2))
                .then(m_82129_("entity", (ArgumentType<String>) Commands::readWord).executes(c -> summon(c, c.getSource().m_81371_()))
                        .then(m_82129_("pos", StringArgumentType.greedyString()).executes(c -> summon(c, position(c.getSource().m_81371_(), StringArgumentType.getString(c, "pos")))))));
        for (String kind : new String[]{"title", "subtitle", "actionbar"})
            dispatcher.register(m_82127_("title").requires(s -> s.m_6761_(2))
                    .then(m_82129_("targets", EntityArgument.m_91460_()).then(m_82127_(kind).then(m_82129_("title", StringArgumentType.greedyString()).executes(c -> title(c, kind))))));
    }

    private static String readWord(com.mojang.brigadier.StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** Runs one command line (a leading '/' is dropped); errors go to the source and give 0. */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
            return 0;
        }
    }

    /**
     * Coordinates are absolute or use '~' for relative, e.g. '~1 64 ~' from (10, 70, 5) gives (11,
     * 64, 5). Unlike Minecraft, a whole x or z stays 5.0 instead of centring to 5.5, and '^' fails
     * as "Expected double".
     */
    private static Vec3 position(Vec3 origin, String text) throws CommandSyntaxException {
        String[] parts = text.trim().split("\\s+");
        if (parts.length != 3)
            throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
        double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) {
            String p = parts[i];
            boolean relative = p.startsWith("~");
            String number = relative ? p.substring(1) : p;
            try {
                out[i] = (relative ? base[i] : 0) + (number.isEmpty() ? 0 : Double.parseDouble(number));
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected double");
            }
        }
        return new Vec3(out[0], out[1], out[2]);
    }

    /**
     * No NBT argument and no world-bounds or UUID checks, which Minecraft's summon has.
     */
    private static int summon(CommandContext<CommandSourceStack> c, Vec3 pos) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.tryParse(StringArgumentType.getString(c, "entity"));
        EntityType<?> type = id == null ? null : BuiltInRegistries.f_256780_.m_7745_(id);
        if (type == null)
            throw new CommandSyntaxException("Can't find element '" + StringArgumentType.getString(c, "entity") + "' of type 'minecraft:entity_type'");
        Entity entity = type.m_20615_(c.getSource().m_81372_());
        if (entity == null)
            throw new CommandSyntaxException("Unable to summon entity");
        entity.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        if (entity instanceof net.minecraft.world.entity.Mob mob) {
            net.minecraft.server.level.ServerLevel level = c.getSource().m_81372_();
            mob.m_6518_(level, new net.minecraft.world.DifficultyInstance(level.m_46791_(), level.m_46468_(), 0L, 0F), net.minecraft.world.entity.MobSpawnType.MOB_SUMMONED, null, null);
        }
        c.getSource().m_81372_().m_7967_(entity);
        c.getSource().m_288197_(() -> Component.m_237113_("Summoned new " + entity.m_5446_().getString()), true);
        return 1;
    }

    private static int title(CommandContext<CommandSourceStack> c, String kind) throws CommandSyntaxException {
        Component text = parseText(StringArgumentType.getString(c, "title"));
        int count = 0;
        for (Entity target : c.getArgument("targets", EntityArgument.Selector.class).find(c.getSource())) {
            if (target instanceof ServerPlayer player) {
                player.m_5661_(text, kind.equals("actionbar"));
                count++;
            }
        }
        return count;
    }

    /**
     * Reads only a JSON string or an object's translate (arguments dropped) or text key; other
     * objects give empty text, and styles and extras are lost.
     */
    private static Component parseText(String json) throws CommandSyntaxException {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonPrimitive())
                return Component.m_237113_(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            return o.has("translate") ? Component.m_237115_(o.get("translate").getAsString()) : Component.m_237113_(o.has("text") ? o.get("text").getAsString() : "");
        } catch (RuntimeException ex) {
            throw new CommandSyntaxException("Invalid chat component: " + ex.getMessage());
        }
    }
}
