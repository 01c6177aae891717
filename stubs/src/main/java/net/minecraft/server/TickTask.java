// Stand-in for net.minecraft.server.TickTask (Minecraft): a task queued for the server thread. The game keeps the tick it
// was made for to decide when a late task must run; the stand-in's queue runs every task at the next tick, so it is not kept.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
