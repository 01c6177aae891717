/*
 * Runs at the end of each player tick and keeps the player's corruption value in check against its
 * cap, max_corruption, both read from the PLAYER_VARIABLES_CAPABILITY. Corruption below zero is
 * reset to zero. If corruption reaches the cap and gongsheng is false, corruption is halved and
 * damage is dealt. For non-creative entities the code then calls m_21153_(0) and lowers the cap by
 * 10 while the cap stays above 30. If gongsheng is true, corruption is instead pinned at the cap.
 * Status effects, plus Attributes.f_22276_ base-value floors when gongsheng is true, are then
 * applied in tiers by how close corruption is to the cap, and each capability write is followed by
 * syncPlayerVariables.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CorruptionshangxianProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the procedure runs once per player tick instead of
		// once for each phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; it delegates with a null event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Works only through side effects on the capability and the entity, and returns early for a
	 * null entity or when world.m_5776_() is true, so every write below happens only when it is
	 * false.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double corruption = 0;
		double max_cor = 0;
		if (world.m_5776_())
			return;
		// Snapshots of corruption and cap are taken before any write in this call, and the effect
		// tiers at the end compare against them. A reset or halving done above therefore shows up
		// in the effects only on the next tick: with corruption 100, cap 100 and no gongsheng, the
		// stored value becomes 50, but every non-gongsheng tier still fires this tick. If the
		// capability is absent, a fresh PlayerVariables supplies the values and the ifPresent
		// writes do nothing.
		corruption = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption;
		max_cor = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).max_corruption;
		// Reads the stored value again rather than the snapshot, and clamps a negative corruption
		// back to zero.
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption < 0) {
			{
				double _setval = 0;
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.corruption = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Compares the stored values, so with a cap of 0 and corruption clamped to 0 this branch
		// fires on every tick.
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption >= (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).max_corruption) {
			if (!(entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
				{
					// Uses the snapshot cap, so a cap of 100 leaves corruption at 50.
					double _setval = max_cor * 0.5;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.corruption = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The damage type is looked up by the id dimension_parasite:infectiondamage. The
				// amount is twice m_21223_ for a LivingEntity, so 15 gives 30, or -2 for any other
				// entity.
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))),
						(float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) * 2));
				// checkGamemode reports CREATIVE for a ServerPlayer from f_8941_, and on the
				// client side from the player info held by Minecraft.m_91087_(); any other entity
				// counts as not creative. Only non-creative entities for which m_6084_ is true get
				// m_21153_(0).
				if (!(new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer) {
							return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
						} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									? Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE
									: false;
						}
						return false;
					}
				}.checkGamemode(entity)) && entity.m_6084_()) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_(0);
				}
				// The cap drops by 10 per trigger for non-creative entities while the snapshot cap
				// is above 30, so 50 goes to 40, then 30, then stays there; a cap of 35 drops
				// once, to 25.
				if (!(new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer) {
							return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
						} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									? Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE
									: false;
						}
						return false;
					}
				}.checkGamemode(entity)) && !(max_cor <= 30)) {
					{
						double _setval = max_cor - 10;
						entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.max_corruption = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
				{
					// When gongsheng is true, reaching the cap only pins corruption at the
					// snapshot cap and no penalty applies.
					double _setval = max_cor;
					entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.corruption = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		// Each threshold is tested on its own, so higher corruption stacks all lower tiers: with
		// cap 100, corruption 72 triggers the 0.7 and 0.5 tiers, and 96 triggers all six.
		// Durations are in ticks, 200 for the top two tiers and 40 for the rest, all with
		// amplifier 1, and the effects are re-added on each tick while a threshold holds. If the
		// snapshot cap is 0 and corruption is 0, every tier passes.
		if (!(entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
			if (corruption >= max_cor * 0.95 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity
						.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1, false, false));
			if (corruption >= max_cor * 0.9 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 1, false, false));
			if (corruption >= max_cor * 0.8 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
			if (corruption >= max_cor * 0.75 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 40, 1, false, false));
			if (corruption >= max_cor * 0.7 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1, false, false));
			if (corruption >= max_cor * 0.5 && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 40, 1, false, false));
		} else if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
			// With gongsheng, tiers are checked from high to low, and each adds effects and raises
			// the Attributes.f_22276_ base value to a floor when m_21233_ is below it: 30 at 80%,
			// 28 at 60%, 26 at 50%, 24 at 40% and 22 at 30%. This code only ever raises the base
			// value, so a floor stays after corruption falls.
			if (corruption >= max_cor * 0.8) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity
							.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 1, false, false));
				// A non-living entity yields -1 and passes this test, but the inner instanceof
				// check then skips the write.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 30) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
						_entity.m_21051_(Attributes.f_22276_).m_22100_(30);
				}
			}
			if (corruption >= max_cor * 0.6) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity
							.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 28) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
						_entity.m_21051_(Attributes.f_22276_).m_22100_(28);
				}
			}
			// The 50% tier adds three effects, one of them lasting 300 ticks with amplifier 0.
			if (corruption >= max_cor * 0.5) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 26) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
						_entity.m_21051_(Attributes.f_22276_).m_22100_(26);
				}
			}
			if (corruption >= max_cor * 0.4) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity
							.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 24) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
						_entity.m_21051_(Attributes.f_22276_).m_22100_(24);
				}
			}
			// The lowest tier, 30% of the snapshot cap, adds one effect and the floor of 22.
			if (corruption >= max_cor * 0.3) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 0, false, false));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 22) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
						_entity.m_21051_(Attributes.f_22276_).m_22100_(22);
				}
			}
		}
	}
}
