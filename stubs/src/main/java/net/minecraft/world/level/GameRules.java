// Stand-in for net.minecraft.world.level.GameRules (Minecraft): the server's game rules; only doMobSpawning, which the
// natural spawner reads.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    /** doMobSpawning: whether mobs spawn naturally (on by default). */
    public static final Key<BooleanValue> f_46134_ = new Key<>(() -> new BooleanValue(true));
    private final Map<Key<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> k.initial.get());
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).value;
    }

    public static final class Key<T> {
        private final Supplier<T> initial;

        private Key(Supplier<T> initial) {
            this.initial = initial;
        }
    }

    public static class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) {
            this.value = value;
        }

        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
