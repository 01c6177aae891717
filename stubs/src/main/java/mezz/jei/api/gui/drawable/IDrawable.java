// Stand-in for mezz.jei.api.gui.drawable.IDrawable (JEI API): something JEI can draw, with a size.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
