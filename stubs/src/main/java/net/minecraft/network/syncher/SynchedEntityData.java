// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft): an entity's synched values, kept in one
// map (client and server share the process, so nothing is sent).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** A new key for the class: numbered after every key of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = LAST_IDS.getOrDefault(owner, -1);
        if (id < 0)
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
                if (LAST_IDS.containsKey(c)) {
                    id = LAST_IDS.get(c);
                    break;
                }
        // Unlike the game, which throws once an id would pass 254, ids here keep growing with no
        // cap.
        LAST_IDS.put(owner, ++id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_()))
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity);
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_()))
            throw new IllegalArgumentException("Unknown data " + key + " of " + entity);
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.m_135015_()))
            throw new IllegalArgumentException("Unknown data " + key + " of " + entity);
        if (java.util.Objects.equals(values.get(key.m_135015_()), value))
            return;
        values.put(key.m_135015_(), key.m_135016_().copy(value));
        entity.m_7350_(key);
    }
}
