// Stand-in for mezz.jei.api.helpers.IJeiHelpers (JEI API): access to JEI's helpers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
