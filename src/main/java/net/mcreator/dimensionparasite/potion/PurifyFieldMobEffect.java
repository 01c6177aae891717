/*
 * Defines a beneficial effect with a fixed colour and no behaviour beyond the base effect's.
 */
package net.mcreator.dimensionparasite.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PurifyFieldMobEffect extends MobEffect {
	public PurifyFieldMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6697729);
	}
}
