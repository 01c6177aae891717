/*
 * Sets how the entropic_cage dimension looks on the client and runs WeidujinruProcedure when a
 * player enters or leaves it. The nested handler listens on the mod bus and registers a
 * DimensionSpecialEffects object under the dimension's id. The outer class listens on the default
 * Forge bus for dimension changes.
 */
package net.mcreator.dimensionparasite.world.dimension;

import net.mcreator.dimensionparasite.procedures.WeidujinruProcedure;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntropicCageDimension {
    /**
     * Effect registration arrives on the mod bus, so this nested class needs its own subscriber
     * annotation with the MOD bus set.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class EntropicCageSpecialEffectsHandler {
        /**
         * Marked client-only because the renderer classes it builds exist only on the client.
         */
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(
                    256.0f, // 云层高度
                    true,    // 有地面
                    DimensionSpecialEffects.SkyType.NONE, // 无天空
                    false,   // 不强制全亮光照
                    false    // 无恒定环境光
            ) {
                // Ignores the incoming color and sunHeight, so the same dark red comes back at
                // every time of day.
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(0.4, 0.0, 0.0); // 雾颜色 (RGB)
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return false; // 禁用雾气
                }
            };

            event.register(new ResourceLocation("dimension_parasite:entropic_cage"), customEffect);
        }
    }
    @SubscribeEvent
    public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
        Entity entity = event.getEntity();
        // The event fires after the move, so these coordinates are the player's position in the
        // destination level.
        Level world = entity.m_9236_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        // The from and to checks are independent and make the same call, so the procedure runs
        // both when leaving and when entering this dimension.
        if (event.getFrom()==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
        if (event.getTo() ==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
    }
}
