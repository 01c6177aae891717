/*
 * Defines five brewable potion types whose contents are the mod's own effects, read through the
 * handles in DimensionParasiteModMobEffects.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "dimension_parasite");
	/**
	 * MobEffectInstance arguments are effect, duration in ticks, amplifier, ambient and visible.
	 * Here 3600 ticks is 3 minutes at 20 ticks per second, and amplifier 1 shows as level II. The
	 * second, 10-tick hidden immunity effect is bundled into the same potion.
	 */
	public static final RegistryObject<Potion> POLLUTION_IMMUNITYITEM = REGISTRY.register("pollution_immunityitem", () -> new Potion(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 3600, 1, false, true),
			new MobEffectInstance(DimensionParasiteModMobEffects.IMMUNITY.get(), 10, 0, false, false)));
	public static final RegistryObject<Potion> INFECTIONPOTION = REGISTRY.register("infectionpotion", () -> new Potion(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 1200, 0, false, false)));
	/**
	 * The stronger variant: 6000 ticks is 5 minutes, and amplifier 2 displays as level III.
	 */
	public static final RegistryObject<Potion> POLLUTION_IMMUNITYITEMLV_2 = REGISTRY.register("pollution_immunityitemlv_2", () -> new Potion(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 6000, 2, false, true),
			new MobEffectInstance(DimensionParasiteModMobEffects.IMMUNITY.get(), 10, 0, false, false)));
	public static final RegistryObject<Potion> INFECTIONPOTIONLV_2 = REGISTRY.register("infectionpotionlv_2", () -> new Potion(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 3600, 1, false, false)));
	/**
	 * 4800 ticks comes to 4 minutes at level I, with particles shown.
	 */
	public static final RegistryObject<Potion> BREAK_DEFENSE_ITEM = REGISTRY.register("break_defense_item", () -> new Potion(new MobEffectInstance(DimensionParasiteModMobEffects.BREAK_DEFENSE.get(), 4800, 0, false, true)));
}
