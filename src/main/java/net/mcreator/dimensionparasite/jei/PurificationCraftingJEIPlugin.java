package net.mcreator.dimensionparasite.jei;

import javax.annotation.Nonnull;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.mcreator.dimensionparasite.client.gui.PurificationcraftingtableUIScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

@JeiPlugin
public class PurificationCraftingJEIPlugin implements IModPlugin {
	@Nonnull
	@Override
	public ResourceLocation getPluginUid() {
		return new ResourceLocation("dimension_parasite", "purification_crafting_jei_plugin");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new PurificationCraftingCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// Register the table as the catalyst
		ItemStack catalyst = getBlockItemStack("purificationcraftingtable");
		// The catalyst is skipped when the table block is not registered, because
		// getBlockItemStack then returns ItemStack.f_41583_.
		if (!catalyst.m_41619_()) {
			registration.addRecipeCatalyst(catalyst, PurificationCraftingCategory.TYPE);
		}
	}

	@Override
	public void registerRecipes(@Nonnull IRecipeRegistration registration) {
		// Register the crafting recipes
		registration.addRecipes(PurificationCraftingCategory.TYPE, PurificationCraftingRecipes.all());
	}

	@Override
	public void registerGuiHandlers(IGuiHandlerRegistration registration) {
		// Make the container screen clickable to open the JEI recipe category
		registration.addRecipeClickArea(
				PurificationcraftingtableUIScreen.class,
				0, 0, 16, 16,  // Clickable area (top-left corner of crafting table UI)
				PurificationCraftingCategory.TYPE
		);
	}

	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
		// No recipe transfer handlers
	}

	// ===== Helper Methods =====

	private ItemStack getBlockItemStack(String blockName) {
		// Unlike PurificationCraftingRecipes.getBlockIngredient, this method has no bedrock case: it always looks up
		// dimension_parasite names.
		Block block = ForgeRegistries.BLOCKS.getValue(
				new ResourceLocation("dimension_parasite", blockName)
		);
		if (block == null) return ItemStack.f_41583_;
		return new ItemStack(block.m_5456_());
	}
}
