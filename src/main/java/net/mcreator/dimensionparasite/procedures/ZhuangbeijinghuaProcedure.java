/*
 * Grants the POLLUTIONIMMUNITY effect to a player for armor carrying the PURIFICATION_ENFORARMOR
 * enchantment, checked once per player tick. The tick handler forwards to a private execute
 * method. That method checks the feet, legs, chest and head slots in turn and adds a 60-tick
 * effect for each enchanted piece. It then adds a stronger effect when all four slots are
 * enchanted. The effect lasts 60 ticks and is added again every tick, so it only stays active
 * while the armor is worn and runs out about three seconds after the armor comes off.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEnchantments;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZhuangbeijinghuaProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both the START and END phases; keeping only END makes the checks
		// run once per tick instead of twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; the checks below never read the event argument.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// A null entity returns at once, so no effect is applied.
		if (entity == null)
			return;
		// An entity that is not a LivingEntity is checked against ItemStack.f_41583_ instead of a
		// slot item. Any nonzero result from m_44843_ counts, so every enchantment level behaves
		// the same.
		if (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_)) != 0) {
			// The effect is added only when the level's m_5776_ check is false; the two false
			// flags are the ambient and visible arguments of MobEffectInstance.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 0, false, false));
		}
		// Leggings and chestplate pass amplifier 1, while boots and helmet pass amplifier 0
		// (amplifier 0 is level I).
		if (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_)) != 0) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 1, false, false));
		}
		if (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_)) != 0) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 1, false, false));
		}
		if (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)) != 0) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 0, false, false));
		}
		// The full-set check repeats all four slot lookups. Example: boots alone give amplifier 0,
		// leggings alone give 1, and all four enchanted pieces also reach this branch, which adds
		// amplifier 2.
		if (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_)) != 0
				&& EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_)) != 0
				&& EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_)) != 0
				&& (EnchantmentHelper.m_44843_(DimensionParasiteModEnchantments.PURIFICATION_ENFORARMOR.get(),
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)) != 0)) {
			// This branch uses the same level-side guard as the single-slot branches.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), 60, 2, false, false));
		}
	}
}
