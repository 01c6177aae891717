/*
 * Defines a harmful mob effect that is hidden from the GUI on the client. Its two attribute hooks,
 * m_6385_ and m_6386_, first run the superclass logic. They then call BloodEffectStartProcedure or
 * BloodEffectEndProcedure with the affected entity, so the effect's start and end side effects
 * live in those procedures.
 */
package net.mcreator.dimensionparasite.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mcreator.dimensionparasite.procedures.BloodEffectEndProcedure;
import net.mcreator.dimensionparasite.procedures.BloodEffectStartProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class BloodEffectMobEffect extends MobEffect {
	public BloodEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -3407872);
	}

	/**
	 * A new empty list is returned on each call, so no ItemStack counts as a cure for this effect.
	 */
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The superclass call comes first, so the base attribute handling is finished before the
		// start procedure runs.
		super.m_6385_(entity, attributeMap, amplifier);
		BloodEffectStartProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		BloodEffectEndProcedure.execute(entity);
	}

	// 始终返回true，每个tick都执行效果
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	/**
	 * isVisibleInGui returns false for every instance of this effect.
	 */
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
