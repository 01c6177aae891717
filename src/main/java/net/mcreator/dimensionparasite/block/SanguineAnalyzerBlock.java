/*
 * Defines the sanguine analyzer, a block backed by a SanguineAnalyzerTileEntity and drawn as an
 * animated entity model. The factory override gives each placed block its own tile entity. Using
 * it as a server player opens SanguineAnalyzerGUIMenu through NetworkHooks. The menu is built from
 * a buffer holding the clicked position, and the same position is sent so the client's menu
 * matches.
 */
package net.mcreator.dimensionparasite.block;

import io.netty.buffer.Unpooled;
import net.mcreator.dimensionparasite.block.entity.SanguineAnalyzerTileEntity;
import net.mcreator.dimensionparasite.world.inventory.SanguineAnalyzerGUIMenu;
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class SanguineAnalyzerBlock extends BaseEntityBlock {

	public SanguineAnalyzerBlock() {
		// The same hardness 3, resistance 6 and no-occlusion setup as the amalgamator, with no
		// tool needed for drops.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60918_(SoundType.f_56743_).m_60913_(3f, 6F).m_60955_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Drawn only by the GeckoLib block entity renderer, not by a block model.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// A separate tile entity is made per placed block, and the block class itself keeps no
		// data.
		return new SanguineAnalyzerTileEntity(pos, state);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// true passes skylight downward, in step with the light override of 0 below.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// Whatever the parent returns is discarded, and the outcome is always SUCCESS.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// Only a server player gets the screen, so client calls fall straight through to the
		// return.
		if (entity instanceof ServerPlayer player) {
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					// Literal text, shown the same in every language.
					return Component.m_237113_("Sanguine Analyzer");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The buffer holds just the clicked position, which this server menu is built
					// from.
					return new SanguineAnalyzerGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
		// Returned on both sides, so the click stops here even on the client, where nothing
		// opened.
		return InteractionResult.SUCCESS;
	}
}
