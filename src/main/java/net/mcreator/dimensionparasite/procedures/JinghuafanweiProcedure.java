/*
 * For a player, passes the stack's item and 100 to m_41524_ on m_36335_. Then, for each
 * LivingEntity from m_146897_ that has attribute f_22276_, it sets that attribute's base through
 * m_22100_ to the entity's m_21233_ minus 100.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class JinghuafanweiProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Non-player entities skip this call but still reach the loop.
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_(itemstack.m_41720_(), (int) 100);
		// Lowers the base max health of every living passenger by 100
		for (Entity entityiterator : entity.m_146897_()) {
			// Entities without f_22276_ are skipped, so m_21051_ is called only on ones that have
			// it; e.g. m_21233_ of 150 sets 150 - 100 = 50.
			if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22276_))
				_livEnt.m_21051_(Attributes.f_22276_)
						.m_22100_((entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21233_() : -1) - (float) 100);
		}
	}
}
