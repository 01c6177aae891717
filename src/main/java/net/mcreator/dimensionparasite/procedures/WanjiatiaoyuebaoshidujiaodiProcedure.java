/*
 * Applies a penalty each time a server-side player jumps in one of this mod's dimensions, unless
 * the inventory holds a gravity controller. The penalty is food exhaustion scaled by dimension,
 * and its size depends on the gongsheng flag from the player variables capability. With the flag
 * set, costs are small and no damage is dealt. Without it, exhaustion is higher and also applies
 * in overworld_2, and the four deeper dimensions also deal infectiondamage. Jumps in any other
 * dimension do nothing.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WanjiatiaoyuebaoshidujiaodiProcedure {
	/**
	 * LivingJumpEvent fires for every living entity, so the ServerPlayer test inside execute does
	 * the filtering.
	 */
	@SubscribeEvent
	public static void onEntityJump(LivingEvent.LivingJumpEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; the body never reads the event argument, so this
	 * behaves exactly like a jump.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Requiring ServerPlayer keeps the effect on the server side, and the inventory is
		// searched for a gravity controller stack before any cost is applied.
		if (entity instanceof ServerPlayer && !(entity instanceof Player _plr ? _plr.m_150109_().m_36063_(new ItemStack(DimensionParasiteModItems.GRAVITY_CONTROLLER.get())) : false)) {
			// If the capability is absent, a freshly built PlayerVariables supplies the flag
			// instead.
			if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
				// Each dimension key is built fresh and compared by identity, and the else-if
				// chain picks at most one branch. With gongsheng set, exhaustion per jump is 1, 3,
				// 3, 5 and 8 going deeper.
				if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
					if (entity instanceof Player _plrPsh2)
						_plrPsh2.m_36399_((float) 1);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
					if (entity instanceof Player _plrPsh4)
						_plrPsh4.m_36399_((float) 3);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
					if (entity instanceof Player _plrPsh6)
						_plrPsh6.m_36399_((float) 3);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
					if (entity instanceof Player _plrPsh8)
						_plrPsh8.m_36399_((float) 5);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
					if (entity instanceof Player _plrPsh10)
						_plrPsh10.m_36399_((float) 8);
				}
			} else if (!(entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
				// This branch is reached whenever gongsheng is false; it repeats the capability
				// lookup. Exhaustion runs 0.5, 5, 10, 12, 16 and 20 across the six dimensions.
				if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:overworld_2"))) {
					if (entity instanceof Player _plrPsh12)
						_plrPsh12.m_36399_(0.5F);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
					if (entity instanceof Player _plrPsh14)
						_plrPsh14.m_36399_((float) 5);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
					if (entity instanceof Player _plrPsh16)
						_plrPsh16.m_36399_((float) 10);
					// The damage source is resolved from the damage-type registry of world; on the
					// jump path that world is the player's own level. Damage is 2 here and in the
					// cage below, 4 in the law-collapsed dimension and 8 in the inverted one.
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))), (float) 2);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
					if (entity instanceof Player _plrPsh18)
						_plrPsh18.m_36399_((float) 12);
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))), (float) 2);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
					if (entity instanceof Player _plrPsh20)
						_plrPsh20.m_36399_((float) 16);
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))), (float) 4);
				} else if ((entity.m_9236_().m_46472_()) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
					if (entity instanceof Player _plrPsh22)
						_plrPsh22.m_36399_((float) 20);
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))), (float) 8);
				}
			}
		}
	}
}
