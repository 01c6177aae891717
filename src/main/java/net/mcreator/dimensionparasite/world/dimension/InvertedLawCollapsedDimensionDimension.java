/*
 * Sets how the inverted_law_collapsed_dimension looks on the client and runs WeidujinruProcedure
 * when a player crosses into or out of it. A nested class on the mod bus registers
 * DimensionSpecialEffects under the dimension id. The outer class reacts to dimension changes on
 * the Forge bus.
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
public class InvertedLawCollapsedDimensionDimension {
    /**
     * Registration events are posted on the mod bus, so this inner class carries its own
     * subscriber annotation separate from the outer class.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class InvertedLawCollapsedDimensionSpecialEffectsHandler {
        /**
         * Client-only, since dimension rendering effects are not loaded on a dedicated server.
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
                // Returns one fixed mid grey and ignores both the passed color and sunHeight.
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(0.4, 0.4, 0.4); // 雾颜色 (RGB)
                }

                // Answers true for every x and y, unlike the entropic cage handler, which answers
                // false.
                @Override
                public boolean m_5781_(int x, int y) {
                    return true; // 启用雾气
                }
            };

            event.register(new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"), customEffect);
        }
    }
    @SubscribeEvent
    public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
        Entity entity = event.getEntity();
        // The entity's level and position are read after the change, so they describe where the
        // player arrived.
        Level world = entity.m_9236_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        // Leaving and entering are tested separately with no else, so either direction triggers
        // the same procedure call.
        if (event.getFrom()==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
        if (event.getTo() ==ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
            WeidujinruProcedure.execute(world, x, y, z, entity);
        }
    }
}
