// Stand-in for net.minecraft.server.Bootstrap (Minecraft): fills the registries with the vanilla entries.
package net.minecraft.server;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void m_135870_() {
        if (done)
            return;
        done = true;
        // Only forces these five classes to initialize, so the registries hold just what their
        // static initializers register, unlike Minecraft's full bootstrap.
        for (Class<?> c : new Class<?>[]{net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class, net.minecraft.world.entity.EntityType.class,
                net.minecraft.world.effect.MobEffects.class, net.minecraft.world.damagesource.DamageTypes.class}) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
