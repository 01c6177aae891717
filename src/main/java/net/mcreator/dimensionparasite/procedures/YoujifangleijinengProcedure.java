/*
 * Fires a lightning skill based on the weapon in the entity's main hand. With
 * BLADEOF_PURE_THUNDER, or with FLASH_THUNDER_PURIFICATION whose Mode tag reads Lightning Mode,
 * the holder gets five server-side effects and the given item stack takes 10 durability damage. A
 * player also gets a cooldown on that item, and rings of lightning bolts strike around x, y, z. A
 * FLASH_THUNDER_PURIFICATION in any other mode passes every argument to FanweishanghaiProcedure
 * instead. The main hand is read for the checks, but damage and cooldown go to the itemstack
 * argument.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class YoujifangleijinengProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A non-living entity is compared through the empty stack, so it matches neither weapon.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get()) {
			// Effects are added only on the logical server. Durations are in ticks, so 2400 lasts
			// two minutes and 20 lasts one second; the amplifier counts from 0 for level I.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 0, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 1200, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.IMMUNITY.get(), 20, 1, false, false));
			{
				ItemStack _ist = itemstack;
				// The stack takes 10 damage. When that breaks it, one item is removed and the
				// damage value is reset to 0, so any remaining items start undamaged.
				if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
					_ist.m_41774_(1);
					_ist.m_41721_(0);
				}
			}
			// A cooldown of 200 ticks, ten seconds, blocks every stack of this item for the
			// player.
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), (int) 200);
			// Each pass spawns one bolt in each diagonal quadrant, so 10 passes give 40 bolts.
			// Offsets are drawn inclusively, 3 to 5 blocks on x and 2 to 5 on z. For example, x +
			// 4 and z − 2 from a centre of 100.3, 64, 100 give block 104, 64, 98, struck at its
			// bottom centre, 104.5, 64, 98.5.
			for (int index0 = 0; index0 < 10; index0++) {
				// Bolts are spawned only when the world is a ServerLevel; anywhere else the loop
				// does nothing.
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z + Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x - Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z - Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z - Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x - Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z + Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.FLASH_THUNDER_PURIFICATION.get()) {
			// Reading creates an empty tag on a stack that has none. A missing Mode entry reads as
			// an empty string, which does not match, so the stack goes to the else branch.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Lightning Mode")) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 2, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 1200, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.IMMUNITY.get(), 20, 1, false, false));
				{
					ItemStack _ist = itemstack;
					if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
						_ist.m_41774_(1);
						_ist.m_41721_(0);
					}
				}
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(), (int) 100);
				for (int index1 = 0; index1 < 20; index1++) {
					if (world instanceof ServerLevel _level) {
						LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z + Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x - Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z - Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z - Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
						entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x - Mth.m_216271_(RandomSource.m_216327_(), 3, 5), y, z + Mth.m_216271_(RandomSource.m_216327_(), 2, 5))));
						_level.m_7967_(entityToSpawn);
					}
				}
			} else {
				FanweishanghaiProcedure.execute(world, x, y, z, entity, itemstack);
			}
		}
	}
}
