/*
 * Creates a deferred Forge registry for fluid types under the dimension_parasite namespace and
 * adds one entry, corruption_water, whose supplier builds a CorruptionWaterFluidType only when
 * Forge fills that registry.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.fluid.types.CorruptionWaterFluidType;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "dimension_parasite");
	public static final RegistryObject<FluidType> CORRUPTION_WATER_TYPE = REGISTRY.register("corruption_water", () -> new CorruptionWaterFluidType());
}
