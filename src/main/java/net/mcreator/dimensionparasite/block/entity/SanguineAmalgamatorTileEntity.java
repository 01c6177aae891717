package net.mcreator.dimensionparasite.block.entity;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The block entity of the sanguine amalgamator block, drawn by SanguineAmalgamatorTileRenderer with
 * SanguineAmalgamatorBlockModel. It holds no items: the GUI's slots belong to its menu.
 */
public class SanguineAmalgamatorTileEntity extends BlockEntity implements GeoBlockEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public SanguineAmalgamatorTileEntity(BlockPos pos, BlockState state) {
		super(DimensionParasiteModBlockEntities.SANGUINE_AMALGAMATOR.get(), pos, state);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// No controller: nothing in the mod names an animation of this model, so it is drawn in
		// its rest pose.
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
