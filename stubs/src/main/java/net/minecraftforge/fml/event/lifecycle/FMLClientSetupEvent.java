// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (Forge): client setup, on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
