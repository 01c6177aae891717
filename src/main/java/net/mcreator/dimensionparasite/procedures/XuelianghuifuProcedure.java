/*
 * Runs on every living-entity tick, and on direct calls that pass no event. For entity types
 * tagged minecraft:corrupted_entity, it hands the entity to MianyixiaoguoProcedure and then heals
 * it a little each tick. Types that also carry dimension_parasite:dimension_parasite get a second,
 * larger heal in the same tick.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class XuelianghuifuProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		Entity entity = event.getEntity();
		execute(event, entity);
	}

	/**
	 * Entry point for callers that have no event; the null event is never read.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
			MianyixiaoguoProcedure.execute(entity);
			// Heals only while health is below the maximum and is at least 4, so an entity under 4
			// health does not regenerate here. Health and maximum are floats, so with a maximum of
			// 200 this adds 0.2 per tick.
			if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1))) {
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= 4) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / 1000));
				}
			}
			if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:dimension_parasite")))) {
				// Health is read again after the first heal. With a maximum of 200, this adds 10
				// per tick on top of the 0.2.
				if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1))) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= 4) {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / 20));
					}
				}
			}
		}
	}
}
