/*
 * Holds one purification recipe for JEI display: an ingredient list, an output stack, and an ID
 * built at construction time. The list and stack are kept as given and returned directly by the
 * getters.
 */
package net.mcreator.dimensionparasite.jei;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public class PurificationCraftingRecipe {
    private final List<Ingredient> ingredients;
    private final ItemStack output;
    private final ResourceLocation id;

    public PurificationCraftingRecipe(List<Ingredient> ingredients, ItemStack output) {
        this.ingredients = ingredients;
        this.output = output;
        // Create an ID based on the output item and the ingredient count
        Item outputItem = output.m_41720_();
        ResourceLocation itemRL = ForgeRegistries.ITEMS.getKey(outputItem);
        String path = itemRL != null ? itemRL.m_135815_() : "unknown";
        // An output registered with path purified_core and 9 ingredients gives
        // purification_recipe_purified_core_9. The output's namespace is dropped, so two recipes
        // sharing an output path and ingredient count share one ID.
        this.id = new ResourceLocation("dimension_parasite", "purification_recipe_" + path + "_" + ingredients.size());
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public ItemStack getOutput() {
        return output;
    }

    public ResourceLocation getId() {
        return id;
    }
}
