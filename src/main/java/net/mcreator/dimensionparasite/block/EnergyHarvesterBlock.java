/*
 * Defines a solid machine block that adds a procedure-supplied line to its item tooltip and opens
 * the energy harvester menu when used. The use path acts only for a server player. An anonymous
 * MenuProvider gives the screen title and builds EnergyHarvesterUIMenu around a buffer holding the
 * clicked position. NetworkHooks sends that same position to the client, so both menus refer to
 * the same block.
 */
package net.mcreator.dimensionparasite.block;

import io.netty.buffer.Unpooled;
import java.util.List;
import net.mcreator.dimensionparasite.procedures.EnergyHarvesterTeShuXinXiProcedure;
import net.mcreator.dimensionparasite.world.inventory.EnergyHarvesterUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class EnergyHarvesterBlock extends Block {

	public EnergyHarvesterBlock() {
		// Hardness 5 and blast resistance 6, and drops come only when the block is broken with the
		// proper tool.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56743_).m_60913_(5f, 6F).m_60999_());
	}

	@Override
	public void m_5871_(ItemStack itemstack, BlockGetter world, List<Component> list, TooltipFlag flag) {
		super.m_5871_(itemstack, world, list, flag);
		// The procedure is called each time the tooltip is built. Its string is wrapped as a
		// literal, so it is shown as-is and not looked up as a translation key.
		list.add(Component.m_237113_(EnergyHarvesterTeShuXinXiProcedure.execute()));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The parent's result is discarded, so only the menu logic below decides what happens.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// The menu is opened on the server only; the position travels to the client menu in the
		// buffer.
		if (entity instanceof ServerPlayer player) {
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					// A literal title, so it reads the same in every game language.
					return Component.m_237113_("Energy Harvester");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The buffer carries only the block position. The server-side menu is built
					// from it, while the client builds its own from the position NetworkHooks
					// sends.
					return new EnergyHarvesterUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
		// SUCCESS is returned on client and server whatever the player type, so the click ends
		// here on both sides.
		return InteractionResult.SUCCESS;
	}
}
