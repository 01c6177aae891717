// Stand-in for net.minecraftforge.items.ItemHandlerHelper (Forge): helpers for moving stacks to players.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /** Puts the stack into the player's inventory; what does not fit is dropped at the player's feet. */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (!stack.m_41619_())
            player.m_150109_().m_150079_(stack);
    }
}
