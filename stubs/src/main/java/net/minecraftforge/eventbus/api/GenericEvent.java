// Stand-in for net.minecraftforge.eventbus.api.GenericEvent (Forge EventBus): an event tagged with a class; listeners declared
// for GenericEvent<X> only receive events whose generic type is exactly X.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
