/*
 * Registers the mod's two enchantments under the dimension_parasite namespace through a deferred
 * register, whose suppliers build each enchantment only when Forge's enchantment registry event
 * fires.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.enchantment.PurificationEnEnchantment;
import net.mcreator.dimensionparasite.enchantment.PurificationEnforarmorEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModEnchantments {
	/**
	 * Shares its namespace with the block register but is a separate register, and it must be
	 * attached to the mod event bus on its own.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS,
			"dimension_parasite");
	public static final RegistryObject<Enchantment> PURIFICATION_EN = REGISTRY.register("purification_en",
			() -> new PurificationEnEnchantment());
	public static final RegistryObject<Enchantment> PURIFICATION_ENFORARMOR = REGISTRY.register("purification_enforarmor",
			() -> new PurificationEnforarmorEnchantment());
}
