// Stand-in for net.minecraftforge.eventbus.api.Event (Forge EventBus): base of every posted event, carries the cancel flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {
    }

    /** True when the event class or one of its superclasses carries @Cancelable; subclasses may override. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != Event.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable())
            throw new UnsupportedOperationException("setCanceled on a non-cancelable event: " + getClass().getName());
        canceled = cancel;
    }
}
