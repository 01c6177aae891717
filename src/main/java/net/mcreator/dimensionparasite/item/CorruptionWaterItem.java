package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.init.DimensionParasiteModFluids;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/**
 * Bucket of corruption water (id corruption_water_bucket); emptying it places the source fluid.
 */
public class CorruptionWaterItem extends BucketItem {
	public CorruptionWaterItem() {
		super(DimensionParasiteModFluids.CORRUPTION_WATER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
