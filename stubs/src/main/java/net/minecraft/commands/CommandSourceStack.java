// Stand-in for net.minecraft.commands.CommandSourceStack (Minecraft): who runs a command, where, with which permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player)
            return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public String m_81368_() {
        return textName;
    }

    /**
     * Ignores the broadcast flag and always sends to the source; Minecraft skips silent sources
     * and forwards broadcast messages to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        source.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        source.m_213846_(message);
    }
}
