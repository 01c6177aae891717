// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (Forge): common setup, on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
