/*
 * Randomly wears down one armor piece of an entity, chosen by the itemslot armor index, at a rate
 * set by the current dimension and, in the overworld and Nether, by the world infection stage.
 * Armor carrying the purification tag or any level of the purification enchantment is left alone.
 * Each call draws five rolls, and the dimension branch picks which one must come up 1. A hit costs
 * one durability point, and if that breaks the item the stack is shrunk and its damage reset.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEnchantments;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class EntropicCageyudifushikuijiaProcedure {

	/**
	 * itemslot is truncated to an int and mapped to an armor slot by index; a non-living entity is
	 * read as holding the empty stack.
	 */
	public static void execute(LevelAccessor world, Entity entity, double itemslot) {
		if (entity == null)
			return;
		double numstai = 0;
		double numzhu = 0;
		double numxi = 0;
		double numxu = 0;
		double numzhushenbfc = 0;

		// 带净化标签或净化附魔的盔甲不受影响
		if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification_armor")))
				|| EnchantmentHelper.m_44843_((DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get()),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_)) != 0)) {
			// 各几率：1/6、1/12、1/18、1/36、1/64
			numstai = Mth.m_216271_(RandomSource.m_216327_(), 1, 6);
			// Each roll is a random integer from 1 to its bound inclusive and a branch fires only
			// on 1, so a bound of n gives a 1-in-n chance; all five are drawn every call though at
			// most one is read.
			numzhu = Mth.m_216271_(RandomSource.m_216327_(), 1, 12);
			numxu = Mth.m_216271_(RandomSource.m_216327_(), 1, 18);
			numxi = Mth.m_216271_(RandomSource.m_216327_(), 1, 36);
			numzhushenbfc = Mth.m_216271_(RandomSource.m_216327_(), 1, 64);
			// Dimensions not named in this chain cause no wear at all.
			if ((entity.m_9236_().m_46472_() == Level.f_46428_) || (entity.m_9236_().m_46472_() == Level.f_46429_)) {
				// 主世界与下界：几率随感染阶段提高
				if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 2) {
					// Stage 2 uses 1 in 64, stage 3 uses 1 in 36, stage 4 uses 1 in 18, and 5 or
					// higher uses 1 in 12; stages below 2 cause no wear.
					if (numzhushenbfc == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							// hurt applies one point of damage and returns true only if that
							// breaks the item; the stack is then shrunk by one and its damage
							// value set back to 0.
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				} else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 3) {
					if (numxi == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				} else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 4) {
					if (numxu == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				} else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 5) {
					if (numzhu == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				}
			} else if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
				// This dimension wears armor at 1 in 6, the highest rate of any branch.
				if (numstai == 1) {
					{
						ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
						if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
			} else if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))
					|| entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))) {
				// 在水中或气泡柱中几率更高
				if (entity.m_20071_()) {
					// Being in water or a bubble column raises the rate to 1 in 12 from the 1 in
					// 18 used otherwise.
					if (numzhu == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				} else {
					if (numxu == 1) {
						{
							ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
							if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
								_ist.m_41774_(1);
								_ist.m_41721_(0);
							}
						}
					}
				}
			} else if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
				// Void islands wear at 1 in 36, and the abyssal corroded land in the next branch
				// at 1 in 64.
				if (numxi == 1) {
					{
						ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
						if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
			} else if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
				if (numzhushenbfc == 1) {
					{
						ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, (int) itemslot)) : ItemStack.f_41583_);
						if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
			}
		}
	}
}
