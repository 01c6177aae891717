// Stand-in for mezz.jei.api.helpers.IGuiHelper (JEI API): makes drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.item.ItemStack;

public interface IGuiHelper {
    IDrawable createDrawableItemStack(ItemStack stack);

    IDrawable createBlankDrawable(int width, int height);
}
