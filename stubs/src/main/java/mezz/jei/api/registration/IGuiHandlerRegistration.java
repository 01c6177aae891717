// Stand-in for mezz.jei.api.registration.IGuiHandlerRegistration (JEI API): receives clickable areas of container screens that open recipe types.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

public interface IGuiHandlerRegistration {
    void addRecipeClickArea(Class<?> containerScreenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes);
}
