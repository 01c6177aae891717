// Stand-in for mezz.jei.api.registration.IRecipeRegistration (JEI API): receives a plugin's recipes per recipe type.
package mezz.jei.api.registration;

import java.util.List;
import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
