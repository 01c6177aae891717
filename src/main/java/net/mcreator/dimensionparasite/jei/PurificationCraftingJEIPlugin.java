package net.mcreator.dimensionparasite.jei;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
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
		registration.addRecipes(PurificationCraftingCategory.TYPE, List.of(
				// Purifier's Bow
				new PurificationCraftingRecipe(createBowIngredients(), getItemStack("purifiers_bow")),
				// Flash Thunder Purification
				new PurificationCraftingRecipe(createThunderIngredients(), getItemStack("flash_thunder_purification")),
				// Blade of Purification (Max)
				new PurificationCraftingRecipe(createBladeLvmaxIngredients(), getItemStack("bladeof_purification_lvmax")),
				// Blade of Purification 3
				new PurificationCraftingRecipe(createBlade3Ingredients(), getItemStack("bladeof_purification_3")),
				// Purification Block 2
				new PurificationCraftingRecipe(createPurificationBlock2Ingredients(), getBlockItemStack("purification_block_2")),
				// Eternal Purification Core (Max)
				new PurificationCraftingRecipe(createEternalCoreMaxIngredients(), getItemStack("eternal_purification_core_max"))
		));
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

	// ===== Recipe Definitions =====

	private List<Ingredient> createBowIngredients() {
		// Slot order matters: four adds per row, top row first.
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 2
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getBlockIngredient("purification_block"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 3
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getBlockIngredient("purification_block"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 4
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_nugget"));

		return ingredients;
	}

	private List<Ingredient> createThunderIngredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("lightningingot"));
		ingredients.add(getIngredient("lightningingot"));
		ingredients.add(getIngredient("lightningingot"));
		// This grid uses the outputs of other recipes in this list, so those recipes must keep
		// their registry names.
		ingredients.add(getIngredient("eternal_purification_core_max"));

		// Row 2
		ingredients.add(getIngredient("lightningingot"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getIngredient("inverted_core"));
		ingredients.add(getIngredient("lightningingot"));

		// Row 3
		ingredients.add(getIngredient("bladeof_purification_lvmax"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getIngredient("lightningingot"));

		// Row 4
		ingredients.add(getIngredient("lightningingot"));
		ingredients.add(getIngredient("bladeof_pure_thunder"));
		ingredients.add(getIngredient("lightningingot"));
		ingredients.add(getIngredient("lightningingot"));

		return ingredients;
	}

	private List<Ingredient> createBladeLvmaxIngredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getBlockIngredient("bedrock"));
		ingredients.add(getBlockIngredient("bedrock"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getIngredient("eternal_purification_core"));

		// Row 2
		ingredients.add(getBlockIngredient("purification_block_2"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getIngredient("inverted_core"));
		ingredients.add(getBlockIngredient("invertedblock"));

		// Row 3
		ingredients.add(getBlockIngredient("purification_block_2"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getBlockIngredient("invertedblock"));
		ingredients.add(getBlockIngredient("bedrock"));

		// Row 4
		ingredients.add(getIngredient("bladeof_purification_3"));
		ingredients.add(getBlockIngredient("purification_block_2"));
		ingredients.add(getBlockIngredient("purification_block_2"));
		ingredients.add(getBlockIngredient("bedrock"));

		return ingredients;
	}

	private List<Ingredient> createBlade3Ingredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getBlockIngredient("bedrock"));
		ingredients.add(getBlockIngredient("bedrock"));
		ingredients.add(getIngredient("purification_core"));

		// Row 2
		ingredients.add(getIngredient("purification_ingot"));
		// Block names must match the registry paths exactly, including eternal_purificatio_block.
		// Any other spelling falls back to Ingredient.f_43901_.
		ingredients.add(getBlockIngredient("eternal_purificatio_block"));
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getBlockIngredient("bedrock"));

		// Row 3
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getBlockIngredient("eternal_purificatio_block"));
		ingredients.add(getBlockIngredient("eternal_purificatio_block"));
		ingredients.add(getBlockIngredient("bedrock"));

		// Row 4
		ingredients.add(getIngredient("bladeofpurification_2"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_core"));

		return ingredients;
	}

	private List<Ingredient> createPurificationBlock2Ingredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_ingot"));

		// Row 2
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getBlockIngredient("eternal_purificatio_block"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 3
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getBlockIngredient("eternal_purificatio_block"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 4
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_ingot"));

		return ingredients;
	}

	private List<Ingredient> createEternalCoreMaxIngredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_core"));

		// Row 2
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("eternal_purification_core"));
		ingredients.add(getIngredient("eternal_purification_core"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 3
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("eternal_purification_core"));
		ingredients.add(getIngredient("eternal_purification_core"));
		ingredients.add(getIngredient("purification_nugget"));

		// Row 4
		ingredients.add(getIngredient("purification_core"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_nugget"));
		ingredients.add(getIngredient("purification_core"));

		return ingredients;
	}

	// ===== Helper Methods =====

	private Ingredient getIngredient(String itemName) {
		Item item = ForgeRegistries.ITEMS.getValue(
				new ResourceLocation("dimension_parasite", itemName)
		);
		if (item == null) return Ingredient.f_43901_;
		return Ingredient.m_43929_(item);
	}

	private Ingredient getBlockIngredient(String blockName) {
		ResourceLocation rl;
		// Only bedrock is read from the minecraft namespace. To use any other vanilla block,
		// extend this check.
		if (blockName.equals("bedrock")) {
			rl = new ResourceLocation("minecraft", blockName);
		} else {
			rl = new ResourceLocation("dimension_parasite", blockName);
		}

		Block block = ForgeRegistries.BLOCKS.getValue(rl);
		if (block == null) return Ingredient.f_43901_;
		// The block's item form is what the ingredient holds, since JEI slots show items.
		return Ingredient.m_43929_(block.m_5456_());
	}

	private ItemStack getItemStack(String itemName) {
		Item item = ForgeRegistries.ITEMS.getValue(
				new ResourceLocation("dimension_parasite", itemName)
		);
		// An unknown name gives ItemStack.f_41583_, and the recipe is still registered with that
		// output.
		return item != null ? new ItemStack(item) : ItemStack.f_41583_;
	}

	private ItemStack getBlockItemStack(String blockName) {
		// Unlike getBlockIngredient, this method has no bedrock case: it always looks up
		// dimension_parasite names.
		Block block = ForgeRegistries.BLOCKS.getValue(
				new ResourceLocation("dimension_parasite", blockName)
		);
		if (block == null) return ItemStack.f_41583_;
		return new ItemStack(block.m_5456_());
	}
}
