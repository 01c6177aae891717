/*
 * Registers three painting variants under the "dimension_parasite" namespace, each defined only by
 * its width and height.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModPaintings {
	public static final DeferredRegister<PaintingVariant> REGISTRY = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "dimension_parasite");
	/**
	 * PaintingVariant takes width then height in pixels, so 32 by 32 is two blocks square at 16
	 * pixels per block.
	 */
	public static final RegistryObject<PaintingVariant> ICON_P = REGISTRY.register("icon_p", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> DIMENSION_PARASITE_P = REGISTRY.register("dimension_parasite_p", () -> new PaintingVariant(60, 33));
	public static final RegistryObject<PaintingVariant> PICTURE_1 = REGISTRY.register("picture_1", () -> new PaintingVariant(21, 18));
}
