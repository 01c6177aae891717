// Stand-in for net.minecraft.client.Minecraft (Minecraft client): the client singleton; the host sets its public fields, opens screens (setScreen) and drives runAllTasks / the sound manager's tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayDeque;
import java.util.Queue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public ClientLevel f_91073_;
    /** Official-name mirror of f_91073_ (read reflectively); refreshed from f_91073_ on every getInstance(). */
    public ClientLevel level;
    public Font f_91062_ = new Font();
    public Window window = new Window(854, 480);
    public SoundManager soundManager = new SoundManager();
    public ClientPacketListener connection = new ClientPacketListener();
    public EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public Entity cameraEntity;
    public net.minecraft.client.renderer.GameRenderer f_91063_ = new net.minecraft.client.renderer.GameRenderer();
    /** The open screen, or null in game. */
    public net.minecraft.client.gui.screens.Screen f_91080_;
    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public net.minecraft.client.renderer.RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** Opens a screen (null closes it): the old one is removed, the new one initialised at the window's GUI size. */
    public void m_91152_(net.minecraft.client.gui.screens.Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public static Minecraft getInstance() {
        INSTANCE.level = INSTANCE.f_91073_;
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return getInstance();
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public Entity m_91288_() {
        return cameraEntity;
    }

    public void m_91118_(Entity entity) {
        cameraEntity = entity;
    }

    /** Queues a task for the client thread; the host runs the queue with runAllTasks(). */
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void runAllTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) return;
            task.run();
        }
    }
}
