/*
 * Registers the corruption water fluid as a source form and a flowing form in a deferred Forge
 * registry. On the client, it then sets both forms to the same chunk render layer once setup runs.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.fluid.CorruptionWaterFluid;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "dimension_parasite");
	/**
	 * The source and flowing forms are separate Fluid instances under two ids, and each supplier
	 * runs only when Forge fills the fluid registry.
	 */
	public static final RegistryObject<FlowingFluid> CORRUPTION_WATER = REGISTRY.register("corruption_water", () -> new CorruptionWaterFluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_CORRUPTION_WATER = REGISTRY.register("flowing_corruption_water", () -> new CorruptionWaterFluid.Flowing());

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class FluidsClientSideHandler {
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// Both forms get the layer from RenderType.m_110466_(); setting only one would leave
			// the other on the default layer. The .get() calls are valid here because client setup
			// fires after registration.
			ItemBlockRenderTypes.setRenderLayer(CORRUPTION_WATER.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_CORRUPTION_WATER.get(), RenderType.m_110466_());
		}
	}
}
