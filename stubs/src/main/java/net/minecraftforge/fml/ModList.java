// Stand-in for net.minecraftforge.fml.ModList (Forge): the loaded mods: the game, Forge, and each mod the host
// loads (id and version from its META-INF/mods.toml).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<IModInfo> mods = new ArrayList<>(List.of(info("minecraft", "1.20.1"), info("forge", "47.2.0")));

    public static ModList get() {
        return INSTANCE;
    }

    public List<IModInfo> getMods() {
        return mods;
    }

    public void add(String modId, String version) {
        mods.add(info(modId, version));
    }

    private static IModInfo info(String modId, String version) {
        return new IModInfo() {
            public String getModId() {
                return modId;
            }

            public Object getVersion() {
                return version;
            }
        };
    }
}
