/*
 * Gives the amalgamator's item form GeckoLib support. An instance cache is built with the item and
 * returned to GeckoLib on request, and Forge's client extension hook supplies the custom renderer.
 * No animation controllers are registered, so GeckoLib has nothing to play for this item.
 */
package net.mcreator.dimensionparasite.block.display;

import java.util.function.Consumer;
import net.mcreator.dimensionparasite.block.renderer.SanguineAmalgamatorDisplayItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The item of the sanguine amalgamator. It places the block like any BlockItem and is drawn in hand
 * and in inventories by SanguineAmalgamatorDisplayItemRenderer.
 */
public class SanguineAmalgamatorDisplayItem extends BlockItem implements GeoItem {
	/**
	 * Built from this item during construction and handed out unchanged by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public SanguineAmalgamatorDisplayItem(Block block, Item.Properties settings) {
		super(block, settings);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		// The extension object keeps a single renderer field, so every call after the first
		// returns the same renderer instance.
		consumer.accept(new IClientItemExtensions() {
			private SanguineAmalgamatorDisplayItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Built on first use, when the client's renderers exist.
				if (this.renderer == null)
					this.renderer = new SanguineAmalgamatorDisplayItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * Left empty, so no controller is added and no animation runs for the item.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// The same cache object every time, the one created along with the item.
		return this.cache;
	}
}
