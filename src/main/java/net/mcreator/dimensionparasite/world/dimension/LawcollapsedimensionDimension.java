/*
 * Sets how the lawcollapsedimension looks on the client and runs WeidujinruProcedure whenever a
 * player arrives in or departs from it. Its mod-bus inner class registers a
 * DimensionSpecialEffects instance under the dimension id. The outer class handles dimension
 * changes on the Forge event bus.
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
public class LawcollapsedimensionDimension {
    /**
     * Registration happens on the mod bus, which is why this inner class names Bus.MOD while the
     * outer class uses the default bus.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class LawcollapsedimensionSpecialEffectsHandler {
        /**
         * Limited to the client because it builds renderer effect objects.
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
                // Always returns full white, whatever color and sunHeight are passed in.
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(1.0, 1.0, 1.0); // 雾颜色 (RGB)
                }

                // True for every x and y, as in the inverted law handler.
                @Override
                public boolean m_5781_(int x, int y) {
                    return true; // 启用雾气
                }
            };

            event.register(new ResourceLocation("dimension_parasite:lawcollapsedimension"), customEffect);
        }
    }
    @SubscribeEvent
    public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
        Entity entity = event.getEntity();
        // Read after the dimension switch, so world and x, y, z belong to the destination.
        Level world = entity.m_9236_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        // The departure and arrival checks do not exclude each other, and both call the procedure
        // with the same arguments.
        if (event.getFrom()==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
        if (event.getTo() ==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
    }
}
