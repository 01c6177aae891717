/*
 * Defines a single-stack, rare item with two behaviours. It shows tooltip lines supplied by a
 * procedure. On right-click it opens the GravityChange menu on the server. The player's block
 * position reaches the server menu through a local buffer and reaches the client through
 * NetworkHooks. Nothing on the stack is read or changed.
 */
package net.mcreator.dimensionparasite.item;

import io.netty.buffer.Unpooled;
import java.util.List;
import net.mcreator.dimensionparasite.procedures.GravityControllerTeShuXinXiProcedure;
import net.mcreator.dimensionparasite.world.inventory.GravityChangeMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class GravityControllerItem extends Item {
	public GravityControllerItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// The procedure's text may hold several lines joined with "\n"; each becomes its own line.
		String hoverText = GravityControllerTeShuXinXiProcedure.execute();
		// A null result adds nothing. For "A\nB", lines A and B are added after the base tooltip,
		// and an empty string adds one blank line.
		if (hoverText != null) {
			for (String line : hoverText.split("\n")) {
				list.add(Component.m_237113_(line));
			}
		}
	}

	/**
	 * Opens the GravityChangeMenu menu on the server, positioned at the player's block.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Only the server opens the menu. On the client this check fails and the method just
		// reports the result.
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos _bpos = entity.m_20183_();
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("GravityChange");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu reads the position from this fresh buffer. The client's
					// menu is built from the data that openScreen sends with the same position.
					return new GravityChangeMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		// Returns SUCCESS on the client, so the arm swings, and CONSUME on the server. The stack
		// is returned without being shrunk.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
