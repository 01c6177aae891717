// Stand-in for mezz.jei.api.recipe.RecipeIngredientRole (JEI API): what a slot's ingredient is to the recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
