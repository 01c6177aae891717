/*
 * Defines a beneficial effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.dimensionparasite.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ImmunityMobEffect extends MobEffect {
	public ImmunityMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
