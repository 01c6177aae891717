/*
 * Keeps a plague mutated slurry stack's display text in the stack's own tag. On first use it gives
 * the stack a random "mixingmax" target and a placeholder "Word". If the holder wears the mist
 * piercing eye helmet, it compares the stack's "mixing" value with that target and stores an
 * allow, may or refuse line above the base info text; otherwise it stores only the base info text.
 * PlagueMutatedSlurryTeShuXinXiProcedure reads "Word" back.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PlagueMutatedSlurryHuodeProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double mixingper = 0;
		// Set once per stack: the draw is an integer from 10 to 150 inclusive, so a seeded target
		// is never 0.
		if (!itemstack.m_41782_() || !itemstack.m_41784_().m_128441_("mixingmax"))
			itemstack.m_41784_().m_128347_("mixingmax", Mth.m_216271_(RandomSource.m_216327_(), 10, 150));
		if (!itemstack.m_41782_() || !itemstack.m_41784_().m_128441_("Word"))
			itemstack.m_41784_().m_128359_("Word", "Word");
		if ((entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.MIST_PIERCING_EYE_HELMET.get()) {
			if (itemstack.m_41784_().m_128459_("mixingmax") != 0) {
				// The ratio is mix over target, and a missing "mixing" reads as 0, which gives the
				// refuse text. With mixingmax 100, mixing 95 gives 0.95 (allow), 85 gives 0.85
				// (may) and 130 gives 1.3 (refuse).
				mixingper = itemstack.m_41784_().m_128459_("mixing") / itemstack.m_41784_().m_128459_("mixingmax");
				if (0.9 <= mixingper && mixingper <= 1.1)
					itemstack.m_41784_().m_128359_("Word",
							Component.m_237115_("info.dimension_parasite.plague_mutated_slurry.allow").getString() + "\n" + Component.m_237115_("info.dimension_parasite.plague_mutated_slurry").getString());
				else if (0.8 <= mixingper && mixingper <= 1.2)
					itemstack.m_41784_().m_128359_("Word",
							Component.m_237115_("info.dimension_parasite.plague_mutated_slurry.may").getString() + "\n" + Component.m_237115_("info.dimension_parasite.plague_mutated_slurry").getString());
				else
					itemstack.m_41784_().m_128359_("Word",
							Component.m_237115_("info.dimension_parasite.plague_mutated_slurry.refuse").getString() + "\n" + Component.m_237115_("info.dimension_parasite.plague_mutated_slurry").getString());
			}
		} else {
			itemstack.m_41784_().m_128359_("Word", Component.m_237115_("info.dimension_parasite.plague_mutated_slurry").getString());
		}
	}
}
