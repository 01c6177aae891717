/*
 * Checks the purification crafting table from two sides: the JEI plugin, driven through small stub
 * registration objects that capture what it registers, and the table's own menu, driven slot by
 * slot on the server. CODES and GRIDS describe the six expected recipes, and grid() expands a
 * GRIDS entry into 16 registry items. Both the JEI test and the menu tests check against that
 * list. The menu tests first call openTable(), which places the block and right-clicks it for the
 * shared test player. They then set slots directly and read the output slot, index 16, which the
 * menu recomputes after each change.
 */
package net.mcreator.dimensionparasite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import example.StartMod;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.mcreator.dimensionparasite.client.gui.PurificationcraftingtableUIScreen;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.jei.PurificationCraftingJEIPlugin;
import net.mcreator.dimensionparasite.jei.PurificationCraftingRecipe;
import net.mcreator.dimensionparasite.world.inventory.PurificationcraftingtableUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

/** The JEI page of the purification crafting table and crafting on the table itself (J-JEI-1, J-BLK-4). */
class PurificationCraftingTest {
	/**
	 * Ids without a colon are looked up under dimension_parasite by item(), so 'R' is the only
	 * vanilla entry.
	 */
	private static final Map<Character, String> CODES = Map.ofEntries(Map.entry('I', "purification_ingot"), Map.entry('N', "purification_nugget"),
			Map.entry('C', "purification_core"), Map.entry('B', "purification_block"), Map.entry('L', "lightningingot"),
			Map.entry('M', "eternal_purification_core_max"), Map.entry('V', "invertedblock"), Map.entry('X', "inverted_core"),
			Map.entry('S', "bladeof_purification_lvmax"), Map.entry('T', "bladeof_pure_thunder"), Map.entry('R', "minecraft:bedrock"),
			Map.entry('E', "eternal_purification_core"), Map.entry('P', "purification_block_2"), Map.entry('3', "bladeof_purification_3"),
			Map.entry('K', "eternal_purificatio_block"), Map.entry('2', "bladeofpurification_2"));
	/** Result id -> its 4x4 grid, row by row, in the codes above (as the plugin's recipe list records them). */
	private static final Map<String, String> GRIDS = new LinkedHashMap<>();
	static {
		// Spaces are stripped, so cell i is character i of the remaining 16. For example, index 5
		// is row 1, column 1, the 'C' in "ICBN", which aWrongGridGivesNothing swaps out.
		GRIDS.put("purifiers_bow", "IIIN ICBN ICBN IIIN");
		GRIDS.put("flash_thunder_purification", "LLLM LVXL SVVL LTLL");
		GRIDS.put("bladeof_purification_lvmax", "RRVE PVXV PVVR 3PPR");
		GRIDS.put("bladeof_purification_3", "CRRC IKCR IKKR 2IIC");
		GRIDS.put("purification_block_2", "INNI NKIN NIKN INNI");
		GRIDS.put("eternal_purification_core_max", "CNNC NEEN NEEN CNNC");
	}

	/**
	 * Both assertions carry the id, so a failed lookup names the entry that could not be resolved.
	 */
	private static Item item(String id) {
		Item item = ForgeRegistries.ITEMS.getValue(id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("dimension_parasite", id));
		assertNotNull(item, id);
		assertFalse(new ItemStack(item).m_41619_(), id + " has no item");
		return item;
	}

	/**
	 * A character missing from CODES yields null, which item() cannot resolve, so an unknown code
	 * fails the test instead of producing a shorter grid.
	 */
	private static List<Item> grid(String rows) {
		List<Item> items = new ArrayList<>();
		for (char c : rows.replace(" ", "").toCharArray())
			items.add(item(CODES.get(c)));
		return items;
	}

	/**
	 * Records compare width, height and stack. A blank drawable built on the shared f_41583_ stack
	 * therefore equals the one built in the background assertion.
	 */
	record Drawable(int w, int h, ItemStack stack) implements IDrawable {
		public int getWidth() {
			return w;
		}

		public int getHeight() {
			return h;
		}
	}

	@Test
	void jeiGetsTheCategoryTheCatalystAndTheSixRecipes() {
		// Booting the game first fills the registries and DimensionParasiteModBlocks before the
		// plugin reads them.
		TestGame.get();
		PurificationCraftingJEIPlugin plugin = new PurificationCraftingJEIPlugin();
		assertTrue(PurificationCraftingJEIPlugin.class.isAnnotationPresent(JeiPlugin.class));
		assertEquals("dimension_parasite:purification_crafting_jei_plugin", plugin.getPluginUid().toString());
		Item table = DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE.get().m_5456_();
		assertSame(item("purificationcraftingtable"), table);

		List<IRecipeCategory<?>> categories = new ArrayList<>();
		IGuiHelper gui = new IGuiHelper() {
			public IDrawable createDrawableItemStack(ItemStack stack) {
				return new Drawable(16, 16, stack);
			}

			public IDrawable createBlankDrawable(int width, int height) {
				return new Drawable(width, height, ItemStack.f_41583_);
			}
		};
		plugin.registerCategories(new IRecipeCategoryRegistration() {
			public IJeiHelpers getJeiHelpers() {
				return () -> gui;
			}

			public void addRecipeCategories(IRecipeCategory<?>... added) {
				categories.addAll(List.of(added));
			}
		});
		assertEquals(1, categories.size());
		@SuppressWarnings("unchecked")
		IRecipeCategory<PurificationCraftingRecipe> category = (IRecipeCategory<PurificationCraftingRecipe>) categories.get(0);
		RecipeType<PurificationCraftingRecipe> type = category.getRecipeType();
		assertEquals("dimension_parasite:purification_crafting", type.getUid().toString());
		assertSame(PurificationCraftingRecipe.class, type.getRecipeClass());
		assertEquals("block.dimension_parasite.purificationcraftingtable", category.getTitle().getKey());
		assertEquals(new Drawable(144, 144, ItemStack.f_41583_), category.getBackground());
		assertSame(table, ((Drawable) category.getIcon()).stack().m_41720_());

		List<ItemStack> catalysts = new ArrayList<>();
		// The assertion inside the stub runs for every catalyst, so each one must be registered
		// for exactly this one recipe type.
		plugin.registerRecipeCatalysts((IRecipeCatalystRegistration) (stack, types) -> {
			assertEquals(List.of(type), List.of(types));
			catalysts.add(stack);
		});
		assertEquals(1, catalysts.size());
		assertSame(table, catalysts.get(0).m_41720_());

		Map<RecipeType<?>, List<?>> recipes = new HashMap<>();
		plugin.registerRecipes(new IRecipeRegistration() {
			public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
				recipes.put(recipeType, list);
			}
		});
		assertEquals(List.of(type), List.copyOf(recipes.keySet()));
		@SuppressWarnings("unchecked")
		List<PurificationCraftingRecipe> list = (List<PurificationCraftingRecipe>) recipes.get(type);
		// The plugin must return the recipes in GRIDS insertion order, which is why GRIDS is a
		// LinkedHashMap.
		assertEquals(List.copyOf(GRIDS.keySet()), list.stream().map(r -> ForgeRegistries.ITEMS.getKey(r.getOutput().m_41720_()).m_135815_()).toList());
		for (PurificationCraftingRecipe r : list) {
			String out = ForgeRegistries.ITEMS.getKey(r.getOutput().m_41720_()).m_135815_();
			// For example, the output purifiers_bow must carry the id
			// dimension_parasite:purification_recipe_purifiers_bow_16.
			assertEquals("dimension_parasite:purification_recipe_" + out + "_16", r.getId().toString());
			List<Item> grid = grid(GRIDS.get(out));
			assertEquals(16, r.getIngredients().size(), out);
			for (int i = 0; i < 16; i++) {
				Ingredient ing = r.getIngredients().get(i);
				assertTrue(ing.test(new ItemStack(grid.get(i))), out + " cell " + i);
				// Rejecting an empty stack in every cell means no position in a recipe is
				// optional.
				assertFalse(ing.test(ItemStack.f_41583_), out + " cell " + i + " accepts an empty cell");
			}
		}

		// The category lays one recipe out: 16 inputs at 8+18*x, 8+18*y, the output at 100,40.
		List<String> slots = new ArrayList<>();
		// The stub builder records each slot as role@x,y and ignores what is put into it, so only
		// the positions are checked.
		category.setRecipe((IRecipeLayoutBuilder) (role, x, y) -> {
			slots.add(role + "@" + x + "," + y);
			return new IRecipeSlotBuilder() {
				public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
					return this;
				}

				public IRecipeSlotBuilder addItemStack(ItemStack stack) {
					return this;
				}
			};
		}, list.get(0), null);
		// That is 16 inputs plus one output. The last input, cell 15, sits at x 3, y 3, giving 8 +
		// 18 * 3 = 62 for both coordinates.
		assertEquals(17, slots.size());
		assertEquals("INPUT@8,8", slots.get(0));
		assertEquals("INPUT@62,62", slots.get(15));
		assertEquals("OUTPUT@100,40", slots.get(16));

		List<Object> areas = new ArrayList<>();
		// All arguments of the single handler registration are flattened into one list so it can
		// be compared in one assertion.
		plugin.registerGuiHandlers((IGuiHandlerRegistration) (screen, x, y, w, h, types) -> areas.addAll(List.of(screen, x, y, w, h, List.of(types))));
		assertEquals(List.of(PurificationcraftingtableUIScreen.class, 0, 0, 16, 16, List.of(type)), areas);
	}

	/** The player right-clicks a purification crafting table placed in the overworld; returns the menu it opens. */
	private static PurificationcraftingtableUIMenu openTable() {
		// The block is placed and then right-clicked on its top face at its centre. The test
		// player's open menu must then be the table's menu.
		StartMod game = TestGame.get();
		ServerLevel level = game.server.m_129783_();
		BlockPos pos = new BlockPos(3, 64, 5);
		level.m_46597_(pos, DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE.get().m_49966_());
		BlockState state = level.m_8055_(pos);
		state.m_60734_().m_6227_(state, level, pos, game.player, InteractionHand.MAIN_HAND, new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false));
		return assertInstanceOf(PurificationcraftingtableUIMenu.class, game.player.f_36096_);
	}

	/**
	 * Fills input slots 0 to 15 in grid order, each with count items; slot 16 is left to the menu.
	 */
	private static void fill(PurificationcraftingtableUIMenu menu, List<Item> grid, int count) {
		for (int i = 0; i < 16; i++)
			menu.get().get(i).m_5852_(new ItemStack(grid.get(i), count));
	}

	/** Takes the output as a click does: the stack leaves the slot, then the slot's onTake. */
	private static ItemStack take(PurificationcraftingtableUIMenu menu) {
		// Taking the whole output stack and then calling onTake mirrors a click. The assertions in
		// the tests show that it is this second step that uses up one item per cell.
		Slot out = menu.get().get(16);
		ItemStack taken = out.m_6201_(out.m_7993_().m_41613_());
		out.m_142406_(TestGame.get().player, taken);
		return taken;
	}

	@ParameterizedTest
	@ValueSource(strings = {"purifiers_bow", "flash_thunder_purification", "bladeof_purification_lvmax", "bladeof_purification_3", "purification_block_2",
			"eternal_purification_core_max"})
	void theTableCraftsEachResultAndUsesUpTheGrid(String result) {
		// Each cell receives two items, enough for two crafts. The output must stay empty until
		// the last cell is filled.
		PurificationcraftingtableUIMenu menu = openTable();
		Slot out = menu.get().get(16);
		List<Item> grid = grid(GRIDS.get(result));
		for (int i = 0; i < 16; i++) {
			assertTrue(out.m_7993_().m_41619_(), "a result before the grid is full");
			menu.get().get(i).m_5852_(new ItemStack(grid.get(i), 2));
		}
		assertSame(item(result), out.m_7993_().m_41720_());
		assertEquals(1, out.m_7993_().m_41613_());
		assertSame(item(result), take(menu).m_41720_());
		// After one craft every cell holds one item and the output is filled again. After the
		// second craft all 17 slots, output included, are empty.
		for (int i = 0; i < 16; i++)
			assertEquals(1, menu.get().get(i).m_7993_().m_41613_(), "cell " + i + " after one craft");
		assertSame(item(result), out.m_7993_().m_41720_());
		assertSame(item(result), take(menu).m_41720_());
		for (int i = 0; i < 17; i++)
			assertTrue(menu.get().get(i).m_7993_().m_41619_(), "slot " + i + " after two crafts");
	}

	@Test
	void aWrongGridGivesNothing() {
		PurificationcraftingtableUIMenu menu = openTable();
		Slot out = menu.get().get(16);
		List<Item> grid = grid(GRIDS.get("purifiers_bow"));
		// Cell 5 should hold a core. Putting a nugget there breaks the match, and restoring the
		// core brings the bow back.
		grid.set(5, item("purification_nugget"));
		fill(menu, grid, 1);
		assertTrue(out.m_7993_().m_41619_());
		menu.get().get(5).m_5852_(new ItemStack(item("purification_core")));
		assertSame(item("purifiers_bow"), out.m_7993_().m_41720_());
		// Clearing one cell of a matching grid must clear the output again.
		menu.get().get(0).m_5852_(ItemStack.f_41583_);
		assertTrue(out.m_7993_().m_41619_());
		// Swapping 'K' for 'B' turns an otherwise correct purification_block_2 grid into one that
		// matches no recipe.
		fill(menu, grid(GRIDS.get("purification_block_2").replace('K', 'B')), 1);
		assertTrue(out.m_7993_().m_41619_());
	}

	@Test
	void escapeOnTheTableGivesTheGridBack() {
		PurificationcraftingtableUIMenu menu = openTable();
		Player dev = TestGame.get().player;
		Item nugget = item("purification_nugget");
		// Counts the nuggets in the player's inventory list first, so the final check measures
		// only what the closing menu gives back.
		int before = dev.m_150109_().f_35974_.stream().filter(st -> st.m_41720_() == nugget).mapToInt(ItemStack::m_41613_).sum();
		menu.get().get(0).m_5852_(new ItemStack(nugget, 3));
		Screen screen = Minecraft.m_91087_().f_91080_;
		assertInstanceOf(PurificationcraftingtableUIScreen.class, screen);
		// Key code 256 is GLFW's Escape. The screen must report the key as handled, the server
		// side must drop the open menu, and the three nuggets from slot 0 must come back to the
		// player.
		assertTrue(screen.m_7933_(256, 0, 0), "Escape");
		assertNull(dev.f_36096_, "the server's menu is closed");
		assertEquals(before + 3, dev.m_150109_().f_35974_.stream().filter(st -> st.m_41720_() == nugget).mapToInt(ItemStack::m_41613_).sum());
	}
}
