/*
 * Handles use of the purification items. A player using any item first gets a 200-tick cooldown on
 * it; then the branch matching the item's type lowers corruption in the player capability and, on
 * the server, grants POLLUTIONIMMUNITY for 2400 ticks. The three cores differ in effect amplifier
 * (2, 3, 4) and in corruption removed (10, 20, 30), and the first two take one point of stack
 * damage. The stone grants no effect, is spent whole, and only acts at corruption 10 or above.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class CorruptionjinghuazishenProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player) {
			Player _player2 = (Player) entity;
			// The cooldown is set before the item type is checked, so it also applies to a
			// purification stone that is refused below corruption 10.
			_player2.m_36335_().m_41524_(itemstack.m_41720_(), (int) 200);
		}
		if (itemstack.m_41720_() == DimensionParasiteModItems.PURIFICATION_CORE.get()) {
			ItemStack _ist0 = (itemstack);
			// One point of damage is applied with a fresh random source and no player; when
			// m_220157_ reports true, the stack is shrunk by one and m_41721_(0) is called on it.
			if (_ist0.m_220157_(1, RandomSource.m_216327_(), null)) {
				_ist0.m_41774_(1);
				_ist0.m_41721_(0);
			}
			{
				// The effect is granted only on the server side, while the corruption change below
				// runs on whichever side calls this.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Amplifier 2 is nonzero, so in CorruptiondimensionProcedure it selects the
					// faster entropic cage rates and, not being 1, the 0.05 law collapse rate.
					_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), (int) 2400, (int) 2, (false), (false)));
				}
			}
			// Example: corruption 25 becomes 15, and 4 becomes -6.
			double newcor = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 10;
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
				playerVariables.corruption = newcor;
				playerVariables.syncPlayerVariables(entity);
			});
		} else if (itemstack.m_41720_() == DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE.get()) {
			ItemStack _ist1 = (itemstack);
			if (_ist1.m_220157_(1, RandomSource.m_216327_(), null)) {
				_ist1.m_41774_(1);
				_ist1.m_41721_(0);
			}
			{
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), (int) 2400, (int) 3, (false), (false)));
				}
			}
			double newcor2 = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 20;
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
				playerVariables.corruption = newcor2;
				playerVariables.syncPlayerVariables(entity);
			});
		} else if (itemstack.m_41720_() == DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE_MAX.get()) {
			{
				// The max core has no damage or shrink step, so the stack is left as it is; it
				// grants amplifier 4 and removes 30.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance((MobEffect) DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), (int) 2400, (int) 4, (false), (false)));
				}
			}
			double newcor3 = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 30;
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
				playerVariables.corruption = newcor3;
				playerVariables.syncPlayerVariables(entity);
			});
		} else if (itemstack.m_41720_() == DimensionParasiteModItems.PURIFICATION_STONE.get()) {
			// The stone is used up only at corruption 10 or above and then removes 20, so 12
			// becomes -8, while 9 leaves both the stack and the value unchanged.
			if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption >= 10) {
				(itemstack).m_41774_(1);
				double newcor4 = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption - 20;
				entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					DimensionParasiteModVariables.PlayerVariables playerVariables = (DimensionParasiteModVariables.PlayerVariables) capability;
					playerVariables.corruption = newcor4;
					playerVariables.syncPlayerVariables(entity);
				});
			}
		}
	}
}
