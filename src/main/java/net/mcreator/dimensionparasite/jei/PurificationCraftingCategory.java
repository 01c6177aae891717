/*
 * Tells JEI how a purification recipe is displayed: a fixed recipe type, a title from the table
 * block's translation key, an icon taken from the table block, and a blank 144 by 144 background.
 * The icon is resolved once in the constructor; if the registry lookup yields null, an empty stack
 * is shown instead. setRecipe places up to sixteen ingredients in a 4x4 grid plus one output slot.
 */
package net.mcreator.dimensionparasite.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class PurificationCraftingCategory implements IRecipeCategory<PurificationCraftingRecipe> {
    /**
     * The single key tying this category to the recipes, catalyst and click area registered by the
     * JEI plugin; namespace and path together form its UID.
     */
    public static final RecipeType<PurificationCraftingRecipe> TYPE = RecipeType.create(
            "dimension_parasite",
            "purification_crafting",
            PurificationCraftingRecipe.class
    );

    private final IGuiHelper guiHelper;
    private final IDrawable icon;
    private final IDrawable background;

    public PurificationCraftingCategory(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
        // Get the block from ForgeRegistries
        Block purificationTableBlock = ForgeRegistries.BLOCKS.getValue(
                new ResourceLocation("dimension_parasite", "purificationcraftingtable")
        );

        // Create icon from the block (safely check if block exists)
        if (purificationTableBlock != null) {
            ItemStack iconStack = purificationTableBlock.m_5456_().m_7968_();
            this.icon = guiHelper.createDrawableItemStack(iconStack);
        } else {
            // Fallback icon if block not found
            this.icon = guiHelper.createDrawableItemStack(ItemStack.f_41583_);
        }

        // Create background (144x144)
        this.background = guiHelper.createBlankDrawable(144, 144);
    }

    /**
     * Not marked as an override; it only exposes the UID derived from TYPE, so both always agree.
     */
    public ResourceLocation getUid() {
        return TYPE.getUid();
    }

    @Override
    public RecipeType<PurificationCraftingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        // Reuses the table block's translation key, so the category title matches the block's
        // displayed name in every language.
        return Component.m_237115_("block.dimension_parasite.purificationcraftingtable");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PurificationCraftingRecipe recipe, IFocusGroup focuses) {
        // Add input slots (4x4 grid)
        int slot = 0;
        // Cells fill row by row, and because slot stops growing once the list runs out, the
        // ingredient index equals y*4 + x with position (8 + 18x, 8 + 18y). For example, index 5
        // lands at row 1, column 1, at (26, 26). Ingredients past the sixteenth are never shown,
        // and cells beyond a shorter list get no slot.
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (slot < recipe.getIngredients().size()) {
                    builder.addSlot(RecipeIngredientRole.INPUT, 8 + x * 18, 8 + y * 18)
                            .addIngredients(recipe.getIngredients().get(slot));
                    slot++;
                }
            }
        }

        // Add output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 100, 40)
                .addItemStack(recipe.getOutput());
    }
}
