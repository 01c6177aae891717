/*
 * Applies one step of the POLLUTIONIMMUNITY effect to an entity on the server, using the effect's
 * amplifier as the tier. Entities whose type is in the corrupted_entity tag take damage of the
 * pollutionimmunitydamage type. Server players have the capability's corruption lowered while it
 * is above 0, and when their gongsheng flag is set they also take smaller damage of that type.
 * Every other entity has the "corruption" double in its persistent data lowered. Tiers 0 to 3 use
 * fixed amounts, and from tier 4 up the amounts grow with the amplifier.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class PollutionimmunityXiaoGuoChiXuShiMeiKeFaShengProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity OneEntity = null;
		double jinhuapure = 0;
		double amplifier = 0;
		// Client-side calls stop here, so the damage and corruption changes happen only on the
		// server.
		if (world.m_5776_())
			return;
		if (true) {
			OneEntity = entity;
			// The tag test comes first, so a tagged entity takes this damage path even if it is a
			// ServerPlayer.
			if (OneEntity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
				// An entity without the effect, or one that is not living, reads 0 and is treated
				// as tier 0, taking 6 damage.
				amplifier = OneEntity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
						? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
						: 0.0;
				if (amplifier == 0) {
					// Each call fetches the damage type from the registry by key, and
					// getHolderOrThrow throws if that key is not registered.
					OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 6);
				} else if (amplifier == 1) {
					OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 12);
				} else if (amplifier == 2) {
					OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 18);
				} else if (amplifier == 3) {
					OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 30);
				} else if (amplifier >= 4) {
					// Scaling starts at tier 4: amplifier 4 deals 48 and amplifier 9 deals 108,
					// while tier 3 deals 30.
					OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))),
							(float) (12 * amplifier));
				}
			} else if (entity instanceof ServerPlayer) {
				// A player without the effect also reads 0 here and gets the tier-0 reduction of
				// 0.03.
				amplifier = OneEntity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
						? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
						: 0.0;
				// This reads through orElse, so a player without the capability sees a fresh
				// default object, and the ifPresent writes below do nothing for that player.
				if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption > 0) {
					if (amplifier == 0) {
						{
							final double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 0.03;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
								((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
							});
						}
					} else if (amplifier == 1) {
						{
							final double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 0.09;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
								((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
							});
						}
					} else if (amplifier == 2) {
						{
							final double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 0.25;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
								((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
							});
						}
					} else if (amplifier == 3) {
						{
							final double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 0.42;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
								((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
							});
						}
					} else if (amplifier >= 4) {
						{
							// From tier 4 up, 0.25 is removed per level: amplifier 4 removes 1.0
							// and amplifier 9 removes 2.25.
							final double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 0.25 * amplifier;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
								((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
							});
						}
					}
				}
				// This does not depend on the corruption check above, so a gongsheng player takes
				// this damage even at 0 corruption. Each amount is a third of the tagged-entity
				// damage; tier 3 deals 10 here against 30.
				if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
					amplifier = entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
							? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
							: 0.0;
					if (amplifier == 0) {
						OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 2);
					} else if (amplifier == 1) {
						OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 4);
					} else if (amplifier == 2) {
						OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 6);
					} else if (amplifier == 3) {
						OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))), 10);
					} else if (amplifier >= 4) {
						OneEntity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:pollutionimmunitydamage")))),
								(float) (4 * amplifier));
					}
				}
			} else {
				// A missing "corruption" key reads 0, so an entity that was never given a value is
				// left unchanged.
				jinhuapure = entity.getPersistentData().m_128459_("corruption");
				amplifier = entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())
						? _livEnt.m_21124_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_()
						: 0.0;
				// Only a positive value is lowered, and nothing holds the result at 0, so 0.02 at
				// tier 0 becomes -0.01 and later calls then skip it.
				if (jinhuapure > 0) {
					if (amplifier == 0) {
						entity.getPersistentData().m_128347_("corruption", jinhuapure - 0.03);
					} else if (amplifier == 1) {
						entity.getPersistentData().m_128347_("corruption", jinhuapure - 0.09);
					} else if (amplifier == 2) {
						entity.getPersistentData().m_128347_("corruption", jinhuapure - 0.25);
					} else if (amplifier == 3) {
						entity.getPersistentData().m_128347_("corruption", jinhuapure - 0.42);
					} else if (amplifier >= 4) {
						entity.getPersistentData().m_128347_("corruption", jinhuapure - 0.25 * amplifier);
					}
				}
			}
		}
	}
}
