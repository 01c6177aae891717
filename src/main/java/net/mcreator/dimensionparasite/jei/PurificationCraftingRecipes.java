/*
 * Builds the purification table's recipes from registry lookups and matches a 16-stack grid
 * against them. Each create...Ingredients method fills a 16-entry list row by row, so a slot's
 * index is row times four plus column, both counted from 0. all() pairs each list with an output
 * stack. match walks the recipes in order and returns a copy of the first recipe's output whose
 * grid fits. Every name is looked up through ForgeRegistries on each call, and a null lookup
 * becomes an empty ingredient or stack.
 */
package net.mcreator.dimensionparasite.jei;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** The purification crafting table's six 4x4 recipes, shown by the JEI plugin and crafted by the table's menu. */
public class PurificationCraftingRecipes {
	/**
	 * Rebuilt on every call: six recipes of 16 lookups each, so 96 ingredient lookups plus six
	 * output lookups. The result is an unmodifiable List.of, and its order is the order match
	 * tries the recipes in.
	 */
	public static List<PurificationCraftingRecipe> all() {
		return List.of(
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
		);
	}

	/** The result of the first recipe whose 16 ingredients accept the grid's 16 stacks (row by row), or an empty stack. */
	public static ItemStack match(List<ItemStack> grid) {
		for (PurificationCraftingRecipe recipe : all()) {
			List<Ingredient> ingredients = recipe.getIngredients();
			// A grid that does not hold exactly 16 stacks never matches: matches starts false and
			// the slot loop is skipped.
			boolean matches = ingredients.size() == grid.size();
			// Slots are compared position by position, and the loop stops at the first ingredient
			// that rejects its stack, so a shifted layout of the same items does not match.
			for (int i = 0; matches && i < grid.size(); i++)
				matches = ingredients.get(i).test(grid.get(i));
			if (matches)
				return recipe.getOutput().m_41777_();
		}
		return ItemStack.f_41583_;
	}

	private static List<Ingredient> createBowIngredients() {
		// Slot order matters: four adds per row, top row first.
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		ingredients.add(getIngredient("purification_ingot"));
		// Column four is purification_nugget in every row, and the ingots run along the top,
		// bottom and left edges of the first three columns.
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

	private static List<Ingredient> createThunderIngredients() {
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

	private static List<Ingredient> createBladeLvmaxIngredients() {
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

	private static List<Ingredient> createBlade3Ingredients() {
		List<Ingredient> ingredients = new ArrayList<>();

		// Row 1
		ingredients.add(getIngredient("purification_core"));
		// Bedrock sits at indexes 1, 2, 7 and 11 in this grid.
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

	private static List<Ingredient> createPurificationBlock2Ingredients() {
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

	private static List<Ingredient> createEternalCoreMaxIngredients() {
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

	private static Ingredient getIngredient(String itemName) {
		// Items are only ever looked up in the dimension_parasite namespace; unlike blocks, no
		// vanilla name is mapped here.
		Item item = ForgeRegistries.ITEMS.getValue(
				new ResourceLocation("dimension_parasite", itemName)
		);
		// Returning Ingredient.f_43901_ instead of throwing lets all() still build the other
		// recipes when one name gives null.
		if (item == null) return Ingredient.f_43901_;
		return Ingredient.m_43929_(item);
	}

	private static Ingredient getBlockIngredient(String blockName) {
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

	private static ItemStack getItemStack(String itemName) {
		Item item = ForgeRegistries.ITEMS.getValue(
				new ResourceLocation("dimension_parasite", itemName)
		);
		// An unknown name gives ItemStack.f_41583_, and the recipe is still registered with that
		// output.
		return item != null ? new ItemStack(item) : ItemStack.f_41583_;
	}

	private static ItemStack getBlockItemStack(String blockName) {
		// Unlike getBlockIngredient, this method has no bedrock case: it always looks up
		// dimension_parasite names.
		Block block = ForgeRegistries.BLOCKS.getValue(
				new ResourceLocation("dimension_parasite", blockName)
		);
		if (block == null) return ItemStack.f_41583_;
		return new ItemStack(block.m_5456_());
	}
}
