/*
 * Defines a harmful effect with a fixed colour and no behaviour beyond the base effect's.
 */
package net.mcreator.dimensionparasite.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BreakDefenseMobEffect extends MobEffect {
	public BreakDefenseMobEffect() {
		super(MobEffectCategory.HARMFUL, -39322);
	}
}
