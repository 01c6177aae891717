// Stand-in for net.minecraftforge.fml.javafmlmod.AutomaticEventSubscriber (Forge FML); the host's part: finds every
// @Mod.EventBusSubscriber class under a package on java.class.path and registers it on the FORGE or MOD bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.ClasspathResources;

public class AutomaticEventSubscriber {
    /** Registers each subscriber class under packagePrefix (client ones too; DEDICATED_SERVER-only ones are skipped). */
    public static List<Class<?>> inject(String packagePrefix, IEventBus modBus) {
        String pathPrefix = packagePrefix.replace('.', '/') + "/";
        TreeSet<String> names = new TreeSet<>();
        for (String n : ClasspathResources.list(pathPrefix, ".class"))
            names.add(toClassName(n));
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = AutomaticEventSubscriber.class.getClassLoader();
        List<Class<?>> registered = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("package-info") || name.endsWith("module-info")) continue;
            try {
                Class<?> cls = Class.forName(name, false, loader);
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // Forge checks against the side actually running and also skips subscribers whose
                // modid names another mod, while here every class under the prefix that lists
                // CLIENT is taken, whatever its modid.
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
                registered.add(cls);
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("[AutomaticEventSubscriber] skipped " + name + ": " + e);
            }
        }
        return registered;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
