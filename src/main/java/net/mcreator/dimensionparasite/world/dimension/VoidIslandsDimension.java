/*
 * Runs a void_islands procedure when a player crosses that dimension's border: one when the source
 * is void_islands and another when the destination is. Both receive the player and the player's
 * current level, and the leave check is tested before the enter check.
 */
package net.mcreator.dimensionparasite.world.dimension;

import net.mcreator.dimensionparasite.procedures.VoidIslandsWanJiaChiKaiWeiDuShiProcedure;
import net.mcreator.dimensionparasite.procedures.VoidIslandsWanJiaJinRuWeiDuShiProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With no bus given, the annotation subscribes the static handler to the Forge game event bus
 * rather than the mod bus.
 */
@Mod.EventBusSubscriber
public class VoidIslandsDimension {
	/**
	 * Fires after the move, so both procedures get the destination level: leaving void_islands
	 * pastes the gate where the player arrives.
	 */
	@SubscribeEvent
	public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
		Entity entity = event.getEntity();
		Level world = entity.m_9236_();
		if (event.getFrom() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
			VoidIslandsWanJiaChiKaiWeiDuShiProcedure.execute(world, entity);
		}
		// Compared by reference, which holds because ResourceKey.create returns the same interned
		// key for the same registry and name.
		if (event.getTo() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
			VoidIslandsWanJiaJinRuWeiDuShiProcedure.execute(world, entity);
		}
	}
}
