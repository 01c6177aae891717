/*
 * Registers the block entity types of the sanguine amalgamator and sanguine analyzer and, on the
 * client, attaches a GeckoLib renderer to each. REGISTRY collects both entries under the
 * dimension_parasite namespace, and register builds each type lazily from a constructor reference
 * and its block. The nested handler then reads the registered types back through get() when
 * renderers are registered.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.block.entity.SanguineAmalgamatorTileEntity;
import net.mcreator.dimensionparasite.block.entity.SanguineAnalyzerTileEntity;
import net.mcreator.dimensionparasite.block.renderer.SanguineAmalgamatorTileRenderer;
import net.mcreator.dimensionparasite.block.renderer.SanguineAnalyzerTileRenderer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dimension_parasite");
	// Same ids as the blocks; each type is valid only for its own block.
	public static final RegistryObject<BlockEntityType<?>> SANGUINE_AMALGAMATOR = register("sanguine_amalgamator", DimensionParasiteModBlocks.SANGUINE_AMALGAMATOR, SanguineAmalgamatorTileEntity::new);
	public static final RegistryObject<BlockEntityType<?>> SANGUINE_ANALYZER = register("sanguine_analyzer", DimensionParasiteModBlocks.SANGUINE_ANALYZER, SanguineAnalyzerTileEntity::new);

	/**
	 * Builds a type whose valid-block list holds exactly the one block passed in; the returned
	 * RegistryObject is what both the field and the renderer handler use.
	 */
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		// The block's get() runs inside the supplier, after the blocks are registered.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}

	/**
	 * Subscribes on the mod bus and only in the client distribution, so the renderer classes are
	 * loaded only where rendering exists.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class BlockEntityRenderersClientSideHandler {
		/**
		 * The unchecked casts narrow BlockEntityType<?> to the concrete type each renderer needs;
		 * they match because each RegistryObject was registered with that tile entity's
		 * constructor reference. The render context goes unused and each factory call makes a new
		 * renderer.
		 */
		@SuppressWarnings("unchecked")
		@SubscribeEvent
		public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
			// The GeckoLib renderers for the two block entities.
			event.registerBlockEntityRenderer((BlockEntityType<SanguineAmalgamatorTileEntity>) SANGUINE_AMALGAMATOR.get(), context -> new SanguineAmalgamatorTileRenderer());
			event.registerBlockEntityRenderer((BlockEntityType<SanguineAnalyzerTileEntity>) SANGUINE_ANALYZER.get(), context -> new SanguineAnalyzerTileRenderer());
		}
	}
}
