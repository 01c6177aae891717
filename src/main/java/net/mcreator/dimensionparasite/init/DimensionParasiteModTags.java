/*
 * Declares the mod's item tag key used to mark items with the no_lightning_destroy id.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class DimensionParasiteModTags {
	public static final String MODID = "dimension_parasite";
	/**
	 * ItemTags.create only builds a key; which items belong comes from item tag JSON data under
	 * this namespace.
	 */
	public static final TagKey<Item> NO_LIGHTNING_DESTROY = ItemTags.create(new ResourceLocation("dimension_parasite", "no_lightning_destroy"));
}
