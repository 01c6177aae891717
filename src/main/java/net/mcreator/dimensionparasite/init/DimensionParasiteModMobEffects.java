/*
 * Registers the mod's ten custom status effects with Forge under the "dimension_parasite"
 * namespace. Each entry pairs a registry path with a supplier that constructs the effect class.
 * The static RegistryObject handles are what other code, such as the potion definitions in
 * DimensionParasiteModPotions, uses to reach the live effects.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.potion.BloodEffectMobEffect;
import net.mcreator.dimensionparasite.potion.BreakDefenseMobEffect;
import net.mcreator.dimensionparasite.potion.DetectedMobEffect;
import net.mcreator.dimensionparasite.potion.FlyMobEffect;
import net.mcreator.dimensionparasite.potion.ImmunityMobEffect;
import net.mcreator.dimensionparasite.potion.InfectionMobEffect;
import net.mcreator.dimensionparasite.potion.InvertedCorruptionMobEffect;
import net.mcreator.dimensionparasite.potion.PollutionimmunityMobEffect;
import net.mcreator.dimensionparasite.potion.PurificationEffectMobEffect;
import net.mcreator.dimensionparasite.potion.PurifyFieldMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModMobEffects {
	/**
	 * Entries are created only once this DeferredRegister is attached to the mod event bus. Until
	 * that registration event has run, calling get() on any of the handles below fails.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "dimension_parasite");
	/**
	 * The constructor runs lazily inside the supplier, once per registration. Each path string
	 * becomes the effect id, so "pollutionimmunity" is reached as
	 * dimension_parasite:pollutionimmunity; duplicate paths in one register are rejected.
	 */
	public static final RegistryObject<MobEffect> POLLUTIONIMMUNITY = REGISTRY.register("pollutionimmunity", () -> new PollutionimmunityMobEffect());
	public static final RegistryObject<MobEffect> INFECTION = REGISTRY.register("infection", () -> new InfectionMobEffect());
	public static final RegistryObject<MobEffect> IMMUNITY = REGISTRY.register("immunity", () -> new ImmunityMobEffect());
	public static final RegistryObject<MobEffect> FLY = REGISTRY.register("fly", () -> new FlyMobEffect());
	public static final RegistryObject<MobEffect> BREAK_DEFENSE = REGISTRY.register("break_defense", () -> new BreakDefenseMobEffect());
	public static final RegistryObject<MobEffect> DETECTED = REGISTRY.register("detected", () -> new DetectedMobEffect());
	public static final RegistryObject<MobEffect> INVERTED_CORRUPTION = REGISTRY.register("inverted_corruption", () -> new InvertedCorruptionMobEffect());
	public static final RegistryObject<MobEffect> PURIFY_FIELD = REGISTRY.register("purify_field", () -> new PurifyFieldMobEffect());
	public static final RegistryObject<MobEffect> PURIFICATION_EFFECT = REGISTRY.register("purification_effect", () -> new PurificationEffectMobEffect());
	public static final RegistryObject<MobEffect> BLOOD_EFFECT = REGISTRY.register("blood_effect", () -> new BloodEffectMobEffect());
}
