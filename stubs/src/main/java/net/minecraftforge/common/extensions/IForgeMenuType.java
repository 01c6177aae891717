// Stand-in for net.minecraftforge.common.extensions.IForgeMenuType (Forge): makes a menu type whose factory also
// receives the extra data the server sent when opening it.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IForgeMenuType {
    static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.Factory<T> factory) {
        return new MenuType<>(factory);
    }
}
