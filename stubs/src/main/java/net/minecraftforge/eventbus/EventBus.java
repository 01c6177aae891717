// Stand-in for net.minecraftforge.eventbus.EventBus (Forge EventBus): the bus itself. Listeners are kept in priority order
// (registration order within a priority); post hands the event to each listener whose event type it is an instance of.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** genericType: for a GenericEvent<X> parameter the X it must match exactly, else null. */
    private record Listener(Class<?> eventType, Class<?> genericType, EventPriority priority, boolean receiveCanceled,
            Consumer<Event> handler) {
    }

    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile List<Listener> listeners = List.of();

    @Override
    public synchronized void register(Object target) {
        if (registered.contains(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Object receiver = isClass ? null : target;
        List<Listener> added = new ArrayList<>();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
            Class<?> generic = null;
            if (GenericEvent.class.isAssignableFrom(params[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                Type arg = pt.getActualTypeArguments()[0];
                if (arg instanceof Class<?> c) generic = c;
                else if (arg instanceof ParameterizedType p) generic = (Class<?>) p.getRawType();
            }
            m.setAccessible(true);
            added.add(new Listener(params[0], generic, sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e)));
        }
        registered.add(target);
        add(added);
    }

    @Override
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer) {
        // Any event class is accepted here, and a GenericEvent listener added this way gets every
        // generic type, while Forge rejects GenericEvent types in addListener and points to
        // addGenericListener.
        add(List.of(new Listener(eventType, null, priority, receiveCancelled, e -> consumer.accept(eventType.cast(e)))));
    }

    private void add(List<Listener> added) {
        List<Listener> all = new ArrayList<>(listeners);
        all.addAll(added);
        all.sort(Comparator.comparing(Listener::priority)); // stable: registration order kept within a priority
        listeners = List.copyOf(all);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) { // a snapshot: listeners registered during this post see the next one
            if (!l.eventType.isInstance(event)) continue;
            if (l.genericType != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == l.genericType)) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.handler.accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
