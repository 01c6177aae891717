// Stand-in for mezz.jei.api.recipe.IFocusGroup (JEI API): the ingredients the viewer is focused on.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
