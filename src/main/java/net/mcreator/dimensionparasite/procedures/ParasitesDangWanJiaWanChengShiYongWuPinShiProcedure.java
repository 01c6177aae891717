/*
 * Reacts to an entity finishing the use of an item: stacks in the
 * dimension_parasite:dimension_food tag get a cooldown call, status effects, a particle burst and
 * possibly a delayed trip to another dimension, while stacks in dimension_parasite:corrupted_food
 * only get infection. The single static execute method reads the gongsheng flag and writes the
 * xianshirift flag on the entity's PlayerVariables capability, pushing each write to the client
 * with syncPlayerVariables. Teleports form a chain keyed on item and current dimension: PARASITES
 * goes from the Level.f_46428_ dimension to abyssal_corroded_land, BLOOD from there to
 * void_islands, PLAGUE_MUTATED_SLURRY from there to entropic_cage, and ICON from there to
 * lawcollapsedimension. Each teleport runs in two tasks queued with
 * DimensionParasiteMod.queueServerWork, the first 75 ticks after use and the second 5 ticks after
 * that.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class ParasitesDangWanJiaWanChengShiYongWuPinShiProcedure {
	/**
	 * world and x, y, z place the particles and the spawned entity, entity is the user and
	 * itemstack the finished stack. A null entity returns before anything happens, but itemstack
	 * is used without a check, so callers must always pass a stack.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Holds the mixing ratio; only the PLAGUE_MUTATED_SLURRY branch assigns or reads it.
		double number = 0;
		// The dimension_food tag is tested first, so a stack in both tags takes this branch and
		// never gets the corrupted_food infection at the end.
		if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:dimension_food")))) {
			// Only players reach this call, which passes the used item and 40 to the player's
			// m_36335_ object; other living users skip it.
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), (int) 40);
			// Effects below apply only when gongsheng is false. If the entity has no such
			// capability, orElse supplies a fresh PlayerVariables, so that instance's default
			// gongsheng value decides.
			if (!((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng)) {
				// Every dimension_food item except ICON adds three vanilla effects: 200 ticks at
				// amplifier 1, 100 ticks at amplifier 4 and 100 ticks at amplifier 3. Each guard
				// adds its effect only when the entity's level answers m_5776_ with false.
				if (itemstack.m_41720_() != DimensionParasiteModItems.ICON.get()) {
					if (entity instanceof LivingEntity _livEnt0 && !_livEnt0.m_9236_().m_5776_())
						_livEnt0.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1, false, true));
					if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
						_livEnt1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4, false, true));
					if (entity instanceof LivingEntity _livEnt2 && !_livEnt2.m_9236_().m_5776_())
						_livEnt2.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3, false, true));
				}
				// Picks the infection strength: PARASITES and BLOOD get the mildest, 40 ticks at
				// amplifier 0 in the else below; PLAGUE_MUTATED_SLURRY gets 40 ticks at amplifier
				// 1, ICON 40 ticks at amplifier 2, and any other dimension_food item 60 ticks at
				// amplifier 1.
				if (itemstack.m_41720_() != DimensionParasiteModItems.PARASITES.get() && itemstack.m_41720_() != DimensionParasiteModItems.BLOOD.get()) {
					if (itemstack.m_41720_() == DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get()) {
						if (entity instanceof LivingEntity _livEnt8 && !_livEnt8.m_9236_().m_5776_())
							_livEnt8.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 40, 1, false, true));
					} else if (itemstack.m_41720_() == DimensionParasiteModItems.ICON.get()) {
						if (entity instanceof LivingEntity _livEnt9 && !_livEnt9.m_9236_().m_5776_())
							_livEnt9.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 40, 2, false, true));
					} else if (entity instanceof LivingEntity _livEnt10 && !_livEnt10.m_9236_().m_5776_())
						_livEnt10.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 60, 1, false, true));
				} else {
					if (entity instanceof LivingEntity _livEnt7 && !_livEnt7.m_9236_().m_5776_())
						_livEnt7.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 40, 0, false, true));
				}
			}
			// Runs whatever gongsheng holds: 50 VOIDCORROSION particles at the use position with
			// 0.5 spread on each axis and speed 0.1, sent only when world is a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (DimensionParasiteModParticleTypes.VOIDCORROSION.get()), (x), (y), (z), (int) 50, 0.5, 0.5, 0.5, 0.1);
			// The m_6084_ check is made once, at use time; the queued tasks below run without
			// repeating it.
			if (entity.m_6084_()) {
				// The item decides at most one teleport branch; an item with no branch, or a user
				// in the wrong dimension, gets no teleport and no rift.
				if (itemstack.m_41720_() == DimensionParasiteModItems.PARASITES.get()) {
					// First step of the chain: PARASITES only work while the user is in the
					// Level.f_46428_ dimension.
					if (entity.m_9236_().m_46472_() == Level.f_46428_) {
						// Delay for 3.75 seconds (75 ticks)
						DimensionParasiteMod.queueServerWork(75, () -> {
							// Show the rift for 5 ticks
							{
								// xianshirift is set true and synced at tick 75, then set back
								// false 5 ticks later; ifPresent turns both writes into no-ops for
								// entities lacking the capability.
								boolean setval = true;
								entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
									((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
								});
							}
							// The nested queue call counts its 5 ticks from when the outer task
							// runs, so hiding the rift, spawning and teleporting happen 80 ticks
							// after use.
							DimensionParasiteMod.queueServerWork(5, () -> {
								// Hide the rift again
								{
									boolean setval = false;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
										((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
									});
								}
								// Spawn an entity at the use position
								if (world instanceof ServerLevel _level) {
									// Spawns an f_20465_ entity at the block holding the original
									// use coordinates, not wherever the player stands at tick 80;
									// the result is checked for null before its motion is zeroed.
									Entity entityToSpawn = EntityType.f_20465_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
									if (entityToSpawn != null) {
										entityToSpawn.m_20334_(0, 0, 0);
									}
								}
								// Teleport the player to the destination dimension
								if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									// Destination key in the Registries.f_256858_ registry,
									// compared with the player's current level key before any
									// lookup.
									ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"));
									// A player already in the destination stops here, but only
									// after the rift toggle and the spawn above have happened;
									// return leaves just this lambda.
									if (_player.m_9236_().m_46472_() == dimensionType)
										return;
									// Looks up the destination level on the player's server; a
									// null result skips the whole teleport and its packets.
									ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
									if (nextLevel != null) {
										// Sends the f_132157_ game event with value 0 before
										// m_8999_ moves the player to nextLevel, keeping the same
										// x, y, z, yaw and pitch.
										_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										// After the move, abilities and each active effect are
										// sent again so the client copy matches, followed by level
										// event 1032 at BlockPos.f_121853_.
										_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_())
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
										_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							});
						});
					}
				} else if (itemstack.m_41720_() == DimensionParasiteModItems.BLOOD.get()) {
					// Second step: BLOOD only works inside abyssal_corroded_land, where the
					// PARASITES branch leads, and runs the same 75 plus 5 tick sequence.
					if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
						// Delay for 3.75 seconds (75 ticks)
						DimensionParasiteMod.queueServerWork(75, () -> {
							// Show the rift for 5 ticks
							{
								boolean setval = true;
								entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
									((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
								});
							}
							DimensionParasiteMod.queueServerWork(5, () -> {
								// Hide the rift again
								{
									boolean setval = false;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
										((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
									});
								}
								// Spawn an entity at the use position
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = EntityType.f_20465_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
									if (entityToSpawn != null) {
										entityToSpawn.m_20334_(0, 0, 0);
									}
								}
								// Teleport the player to the destination dimension
								if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									// Destination for BLOOD is void_islands; spawn, already-there
									// check and packets match the PARASITES branch.
									ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"));
									if (_player.m_9236_().m_46472_() == dimensionType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
									if (nextLevel != null) {
										_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_())
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
										_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							});
						});
					}
				} else if (itemstack.m_41720_() == DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get()) {
					// When mixingmax reads 0 this whole block is skipped, so there is no division
					// by zero and the stack gets neither teleport nor extra infection.
					if (itemstack.m_41784_().m_128459_("mixingmax") != 0) {
						// Ratio of the stored mixing value to mixingmax; for example mixing 9.5
						// with mixingmax 10 gives 0.95.
						number = itemstack.m_41784_().m_128459_("mixing") / itemstack.m_41784_().m_128459_("mixingmax");
						// The narrow band is checked first: 0.95 falls in 0.9 to 1.1 and teleports
						// from void_islands without a roll; 0.85 misses it but lands in 0.8 to 1.2
						// and gets a random roll; 0.7 or 1.3 falls outside both.
						if (0.9 <= (number) && (number) <= 1.1) {
							// Even a ratio in the best band does nothing outside void_islands, the
							// destination of the BLOOD branch.
							if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
								// Delay for 3.75 seconds (75 ticks)
								DimensionParasiteMod.queueServerWork(75, () -> {
									// Show the rift for 5 ticks
									{
										boolean setval = true;
										entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
											((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
										});
									}
									DimensionParasiteMod.queueServerWork(5, () -> {
										// Hide the rift again
										{
											boolean setval = false;
											entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
												((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
											});
										}
										// Spawn an entity at the use position
										if (world instanceof ServerLevel _level) {
											Entity entityToSpawn = EntityType.f_20465_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
											if (entityToSpawn != null) {
												entityToSpawn.m_20334_(0, 0, 0);
											}
										}
										// Teleport the player to the destination dimension
										if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
											// Third destination of the chain, entropic_cage, also
											// reached by the lucky roll in the wider band below.
											ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"));
											if (_player.m_9236_().m_46472_() == dimensionType)
												return;
											ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
											if (nextLevel != null) {
												_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
												_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
												_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
												for (MobEffectInstance _effectinstance : _player.m_21220_())
													_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
												_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
											}
										}
									});
								});
							}
						} else if (0.8 <= (number) && (number) <= 1.2) {
							// A random draw between 1 and 3 must equal 1 to allow the teleport;
							// any other draw applies 100 ticks of infection at amplifier 4
							// instead. A draw of 1 outside void_islands gives neither teleport nor
							// infection.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
								if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
									// Delay for 3.75 seconds (75 ticks)
									DimensionParasiteMod.queueServerWork(75, () -> {
										// Show the rift for 5 ticks
										{
											boolean setval = true;
											entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
												((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
											});
										}
										DimensionParasiteMod.queueServerWork(5, () -> {
											// Hide the rift again
											{
												boolean setval = false;
												entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
													((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
												});
											}
											// Spawn an entity at the use position
											if (world instanceof ServerLevel _level) {
												Entity entityToSpawn = EntityType.f_20465_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
												if (entityToSpawn != null) {
													entityToSpawn.m_20334_(0, 0, 0);
												}
											}
											// Teleport the player to the destination dimension
											if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
												// Same entropic_cage destination and steps as the
												// 0.9 to 1.1 band, so a lucky roll ends the same way
												// as an accurate mix.
												ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"));
												if (_player.m_9236_().m_46472_() == dimensionType)
													return;
												ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
												if (nextLevel != null) {
													_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
													_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
													_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
													for (MobEffectInstance _effectinstance : _player.m_21220_())
														_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
													_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
												}
											}
										});
									});
								}
							} else {
								if (entity instanceof LivingEntity _livEnt25 && !_livEnt25.m_9236_().m_5776_())
									_livEnt25.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 100, 4, false, true));
							}
						} else {
							// Reached for ratios below 0.8 or above 1.2, in any dimension; for
							// example mixing 14 with mixingmax 10 gives 1.4 and lands here with
							// 200 ticks of infection at amplifier 5.
							if (entity instanceof LivingEntity _livEnt23 && !_livEnt23.m_9236_().m_5776_())
								_livEnt23.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 200, 5, false, true));
						}
					}
				} else if (itemstack.m_41720_() == DimensionParasiteModItems.ICON.get()) {
					// Last step: ICON only works inside entropic_cage, the slurry's destination.
					if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
						// Delay for 3.75 seconds (75 ticks)
						DimensionParasiteMod.queueServerWork(75, () -> {
							// Show the rift for 5 ticks
							{
								boolean setval = true;
								entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
									((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
								});
							}
							DimensionParasiteMod.queueServerWork(5, () -> {
								// Hide the rift again
								{
									boolean setval = false;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										((DimensionParasiteModVariables.PlayerVariables) capability).xianshirift = setval;
										((DimensionParasiteModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
									});
								}
								// Spawn an entity at the use position
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = EntityType.f_20465_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
									if (entityToSpawn != null) {
										entityToSpawn.m_20334_(0, 0, 0);
									}
								}
								// Teleport the player to the destination dimension
								if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
									// Final destination is lawcollapsedimension; as in the other
									// branches, a player already there still sees the rift flash
									// and the spawned entity but is not moved.
									ResourceKey<Level> dimensionType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"));
									if (_player.m_9236_().m_46472_() == dimensionType)
										return;
									ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
									if (nextLevel != null) {
										_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
										_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
										_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
										for (MobEffectInstance _effectinstance : _player.m_21220_())
											_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
										_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
									}
								}
							});
						});
					}
				}
			}
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:corrupted_food")))) {
			// corrupted_food items get only 40 ticks of infection at amplifier 1, with no cooldown
			// call, gongsheng check, particles or teleport.
			if (entity instanceof LivingEntity _livEnt30 && !_livEnt30.m_9236_().m_5776_())
				_livEnt30.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 40, 1, false, true));
		}
	}
}
