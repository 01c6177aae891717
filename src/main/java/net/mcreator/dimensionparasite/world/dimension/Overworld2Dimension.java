package net.mcreator.dimensionparasite.world.dimension;

import net.mcreator.dimensionparasite.procedures.Overworld2ChushengdianProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Overworld2Dimension {
	/**
	 * Fires after the move, so the level and position read here belong to overworld_2. Only
	 * arriving runs the procedure; leaving does nothing.
	 */
	@SubscribeEvent
	public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
		Entity entity = event.getEntity();
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		if (event.getTo() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:overworld_2"))) {
			Overworld2ChushengdianProcedure.execute(world, x, y, z, entity);
		}
	}
}
