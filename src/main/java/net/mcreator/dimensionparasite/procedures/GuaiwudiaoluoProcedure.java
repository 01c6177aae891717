/*
 * Hands out kill rewards for the mod's creatures. Given the dead entity, its killer and the death
 * position, the single static method runs one independent instanceof block per mob type, so a mob
 * matching several types collects every matching block's rewards. Items go straight to the killer
 * through ItemHandlerHelper.giveItemToPlayer, but only when the killer is a Player.
 * INFECTEDROTTENFLESH drops are instead spawned as item entities at x, y, z on a ServerLevel,
 * whatever killed the mob. Some types also blind a living killer or set off an explosion at the
 * death spot, and each chance drop makes its own m_216271_ roll on a source obtained anew from
 * RandomSource.m_216327_().
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.CorruptedCreeperEntity;
import net.mcreator.dimensionparasite.entity.CorruptedPhantomEntity;
import net.mcreator.dimensionparasite.entity.CorruptedPhantomSEntity;
import net.mcreator.dimensionparasite.entity.CorruptedSalmonEntity;
import net.mcreator.dimensionparasite.entity.CorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.Cult2Entity;
import net.mcreator.dimensionparasite.entity.CultEntity;
import net.mcreator.dimensionparasite.entity.DimensionalRiftEntityEntity;
import net.mcreator.dimensionparasite.entity.FullyCorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.InfectedchickenmobEntity;
import net.mcreator.dimensionparasite.entity.InfectedcowEntity;
import net.mcreator.dimensionparasite.entity.InfectedpigEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieEntity;
import net.mcreator.dimensionparasite.entity.LavaSwampZombieGiantEntity;
import net.mcreator.dimensionparasite.entity.LavaswampZombieEntity;
import net.mcreator.dimensionparasite.entity.SemicorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.SoldierEntity;
import net.mcreator.dimensionparasite.entity.VoidParasiteBEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

// Drops and effects handed out when a mod mob is killed
public class GuaiwudiaoluoProcedure {
	/**
	 * The caller supplies the dying entity, the killer and the coordinates used for the explosion
	 * and the spawned items. Nothing is returned: every result is a side effect on the world or
	 * the killer.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both entities are required, so a kill with no source entity gives nothing. That includes
		// the creeper explosion and the item-entity drops, which would not otherwise need a
		// killer.
		if (entity == null || sourceentity == null)
			return;
		// Soldier drops
		if (entity instanceof SoldierEntity) {
			// The guaranteed nugget goes only to Player killers. giveItemToPlayer puts the stack
			// in the inventory and drops whatever doesn't fit near the player.
			if (sourceentity instanceof Player _player) {
				// The argument passed to m_41764_ is the stack size handed over, 1 here. The same
				// build-and-give pattern repeats in every give block below.
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PURIFICATION_NUGGET.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// The roll is made before the Player check, so it still happens for non-player
			// killers, who then receive nothing.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			// Rare blade drop
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 100) == 1) {
				// Bound 100 makes this the widest roll in the method.
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			// A slightly rare chance to drop an enhanced needle
			// First determine if Enhanced Needle 1 drops, then Enhanced Needle 2 if not
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.ENHANCED_NEEDLE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else {
				// This is reached only when the first needle roll misses, so one kill never gives
				// both needles. The second needle needs a miss on the bound-4 roll followed by a
				// hit on the bound-8 roll.
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 8) == 1) {
					if (sourceentity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(DimensionParasiteModItems.ENHANCED_NEEDLE_2.get()).m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
			}
		}
		// Void parasite B drops
		if (entity instanceof VoidParasiteBEntity) {
			// Void parasite B and the rift entity each give one guaranteed item to a Player killer
			// and make no chance rolls.
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITE_BIG.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
		// Dimensional rift entity drop
		if (entity instanceof DimensionalRiftEntityEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.DIMENSION_ESSENCE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
		// Corrupted creeper explosion
		if (entity instanceof CorruptedCreeperEntity) {
			// The explosion needs a full Level that is not client side (m_5776_ false). It uses a
			// null source, power 3f at the death point and MOB interaction rules, and it happens
			// whoever the killer is, as long as there is one.
			if (world instanceof Level _level && !_level.m_5776_()) {
				_level.m_254849_(null, x, y, z, 3f, Level.ExplosionInteraction.MOB);
			}
		}
		// Corrupted phantom drops
		if (entity instanceof CorruptedPhantomEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get()).m_41777_();
				// The stack size comes from a roll between 2 and 6 instead of the fixed 1 used
				// elsewhere.
				_setstack.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Parasite drop 1 per 3, infected bone drop 1 per 4
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.INFECTED_BONE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Corrupted salmon / corrupted phantom S drops
		if (entity instanceof CorruptedSalmonEntity || entity instanceof CorruptedPhantomSEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get()).m_41777_();
				_setstack.m_41764_(Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Parasite 1 per 2, infected bone 1 per 5
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.INFECTED_BONE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Inverted zombie drops
		if (entity instanceof InvertedZombieEntity) {
			// The blindness check below uses LivingEntity rather than Player, so a mob killer is
			// blinded too, while items still go only to players. A duration of 40 ticks at
			// amplifier 1 is two seconds of level II, with both the ambient and visibility flags
			// false.
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.DIMENSION_ESSENCE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Blindness II on the killer
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 1, false, false));
		}
		// Fully corrupted zombie drops
		if (entity instanceof FullyCorruptedZombieEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
				// Two blood are given here, against one from the corrupted zombie block below.
				_setstack.m_41764_(2);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Blindness II on the killer
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 1, false, false));
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.DIMENSION_ESSENCE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Corrupted zombie drops
		if (entity instanceof CorruptedZombieEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Compared with the fully corrupted zombie, this block gives one blood instead of two,
			// rolls essence at bound 4 instead of 3, and applies no blindness.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.DIMENSION_ESSENCE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// The cult mob gives a guaranteed parasite plus two independent rolls: blood at bound 5
		// and infected bone at bound 4.
		if (entity instanceof CultEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.INFECTED_BONE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Second cult mob drops
		if (entity instanceof Cult2Entity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// The reward here is a block from the block registry (SEMI_CORRUPTED_GRASS) wrapped in
			// an ItemStack and given like any item.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Lava swamp zombie drops
		if (entity instanceof LavaswampZombieEntity) {
			// Unlike the other drops, this flesh is spawned into the world as an ItemEntity at the
			// death position, but only on a ServerLevel. It therefore appears for any killer,
			// player or not, once m_32010_(10) and m_149678_() are applied and m_7967_ adds it to
			// the level.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(DimensionParasiteModItems.INFECTEDROTTENFLESH.get()));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			// The regular lava swamp zombie rolls for blood at bound 4; the giant below uses bound
			// 2.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Giant lava swamp zombie drops
		if (entity instanceof LavaSwampZombieGiantEntity) {
			// This block and the identical one after it each spawn their own single-item entity,
			// so the giant leaves two separate flesh entities at the same spot.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(DimensionParasiteModItems.INFECTEDROTTENFLESH.get()));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			// The second spawn repeats the first exactly, doubling the giant's flesh drop.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(DimensionParasiteModItems.INFECTEDROTTENFLESH.get()));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			// One roll gates blood, parasites and blindness together. On a hit a Player killer
			// gets both items and any living killer is blinded; on a miss none of the three
			// happens.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
				// Blindness II on the killer
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 1, false, false));
			}
		}
		// Semi-Corrupted Zombie Drops
		if (entity instanceof SemicorruptedZombieEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLOOD.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// The flesh spawns for any killer on a server level, while the blood above and the
			// parasite below need a Player killer.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(DimensionParasiteModItems.INFECTEDROTTENFLESH.get()));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// Infected cows, chickens and pigs share one loot table with no guaranteed drop: only a
		// parasite roll at bound 3 and an infected bone roll at bound 5.
		if (entity instanceof InfectedcowEntity || entity instanceof InfectedchickenmobEntity || entity instanceof InfectedpigEntity) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PARASITES.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(DimensionParasiteModItems.INFECTED_BONE.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
		// The boss gives its rewards with no rolls to a Player killer: one inverted core and one
		// weird parasite, each as its own stack. The same blindness then follows on any living
		// killer.
		if (entity instanceof InvertedZombieBossEntity) {
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.INVERTED_CORE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(DimensionParasiteModItems.WEIRD_PARASITE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// Blindness II on the killer
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 1, false, false));
		}
	}
}
