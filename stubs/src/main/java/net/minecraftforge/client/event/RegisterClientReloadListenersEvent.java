// Stand-in for net.minecraftforge.client.event.RegisterClientReloadListenersEvent (Forge client): mod-bus event collecting client resource reload listeners.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final List<Object> listeners = new ArrayList<>();

    public void registerReloadListener(Object reloadListener) {
        listeners.add(reloadListener);
    }

    public List<Object> getListeners() {
        return listeners;
    }
}
