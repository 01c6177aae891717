// Stand-in for net.minecraft.commands.CommandSource (Minecraft): where command output goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    CommandSource f_80164_ = message -> {
    };

    void m_213846_(Component message);
}
