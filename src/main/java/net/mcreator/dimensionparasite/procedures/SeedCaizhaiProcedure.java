/*
 * Checks the given block state for an integer property "blockstate" of at least 7, and for an
 * "age" property of at least 7 if the block has one. When both hold on a server level, it spawns
 * one item entity at (x, y, z) holding a single item. The item is picked uniformly from all
 * registered items that pass the m_41473_ check and have common or uncommon rarity.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class SeedCaizhaiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// -1 marks a property the block lacks. A block without "blockstate" therefore never
		// passes, while a missing "age" is accepted.
		int blockstateAge = -1;
		int age = -1;

		// 获取blockstate属性
		if (blockstate.m_60734_().m_49965_()
				.m_61081_("blockstate") instanceof IntegerProperty bsProp) {
			blockstateAge = (Integer) blockstate.m_61143_((Property) bsProp);
		}

		// 获取age属性（如果存在）
		if (blockstate.m_60734_().m_49965_()
				.m_61081_("age") instanceof IntegerProperty ageProp) {
			age = (Integer) blockstate.m_61143_((Property) ageProp);
		}

		// 检查条件
		boolean conditionMet = (blockstateAge >= 7) &&
				((age >= 7) || (age == -1));

		// 检查world是否是ServerLevel
		if (conditionMet && world instanceof ServerLevel serverLevel) {
			// 从所有物品中收集普通或少见稀有度的可食用物品
			List<Item> foodItems = new ArrayList<>();
			// The candidate list is rebuilt by scanning the whole item registry on every call.
			for (Item item : ForgeRegistries.ITEMS) {
				if (item.m_41473_() != null) {
					Rarity itemRarity = item.m_7968_().m_41791_();
					if (itemRarity == Rarity.COMMON || itemRarity == Rarity.UNCOMMON) {
						foodItems.add(item);
					}
				}
			}

			// 如果有可食用物品，随机选择一个
			if (!foodItems.isEmpty()) {
				// With 40 candidates, each item has a 1/40 chance. The empty-list guard above
				// prevents a bound of 0.
				Item randomFood = foodItems.get(
						serverLevel.m_213780_().m_188503_(foodItems.size()));
				ItemStack stack = new ItemStack(randomFood, 1);
				// 使用给定的x,y,z坐标在世界中生成物品实体
				ItemEntity itemEntity = new ItemEntity(
						serverLevel, x, y, z, stack);
				// 添加到世界中
				serverLevel.m_7967_(itemEntity);
			}
		}
	}
}
