// Stand-in for net.minecraftforge.fml.ModLoadingContext (Forge FML): registers config specs; each is bound to and loaded
// from config/<fileName> (default <modid>-<type>.toml) at once, and read again when its file changes (Forge's file watcher).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, FMLJavaModLoadingContext.get().getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        Path file = Path.of("config", fileName);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.load(file);
        watch(file, spec);
    }

    private final Map<Path, ForgeConfigSpec> watched = new ConcurrentHashMap<>();
    private WatchService watcher;

    /** A daemon thread waits for changes in the config folder and reloads the spec whose file changed. */
    private synchronized void watch(Path file, ForgeConfigSpec spec) {
        watched.put(file.getFileName(), spec);
        if (watcher != null)
            return;
        try {
            watcher = FileSystems.getDefault().newWatchService();
            file.getParent().register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    WatchKey key = watcher.take();
                    Thread.sleep(100); // let a writer finish before the file is read
                    for (WatchEvent<?> event : key.pollEvents()) {
                        ForgeConfigSpec changed = watched.get(event.context());
                        if (changed != null)
                            changed.reloadIfChanged();
                    }
                    key.reset();
                }
            } catch (InterruptedException | java.nio.file.ClosedWatchServiceException e) {
                // the host is shutting down
            }
        }, "config-watcher");
        thread.setDaemon(true);
        thread.start();
    }
}
