/*
 * Sets how corruption water behaves as a Forge fluid type and, on the client, which still and
 * flowing textures draw it.
 */
package net.mcreator.dimensionparasite.fluid.types;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

public class CorruptionWaterFluidType extends FluidType {

	public CorruptionWaterFluidType() {
		// Water-like: no fall damage inside, puts out burning entities, carries boats.
		super(FluidType.Properties.create().fallDistanceModifier(0F).canExtinguish(true).supportsBoating(true).motionScale(0.007D));
	}

	@Override
	public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
		// The anonymous extension is created once per initializeClient call and keeps both texture
		// ids as fields, so the getters return the same ResourceLocation objects each time instead
		// of building new ones.
		consumer.accept(new IClientFluidTypeExtensions() {
			private final ResourceLocation STILL_TEXTURE = new ResourceLocation("dimension_parasite:block/corruption_water_still");
			private final ResourceLocation FLOWING_TEXTURE = new ResourceLocation("dimension_parasite:block/corruption_water_flow");

			@Override
			public ResourceLocation getStillTexture() {
				return STILL_TEXTURE;
			}

			@Override
			public ResourceLocation getFlowingTexture() {
				return FLOWING_TEXTURE;
			}
		});
	}
}
