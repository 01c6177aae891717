// Stand-in for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (Forge FML): the mod being loaded and its MOD bus.
// The host calls begin(...) before constructing the @Mod class.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    /** Host side: makes (modId, modBus) the current mod context. */
    public static void begin(String modId, IEventBus modBus) {
        current = new FMLJavaModLoadingContext(modId, modBus);
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("no mod is loading: call FMLJavaModLoadingContext.begin first");
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }
}
