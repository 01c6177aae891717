/*
 * A RARE item with no behaviour besides its tooltip, whose extra lines come from
 * BedrockBreakerTeShuXinXiProcedure.
 */
package net.mcreator.dimensionparasite.item;

import java.util.List;
import net.mcreator.dimensionparasite.procedures.BedrockBreakerTeShuXinXiProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BedrockBreakerItem extends Item {
	public BedrockBreakerItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	/**
	 * The base tooltip lines are added first, so the procedure's lines always follow them; a null
	 * text adds nothing, and trailing newlines add no blank lines because split drops trailing
	 * empty pieces.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// The procedure's text may hold several lines joined with "\n"; each becomes its own line.
		String hoverText = BedrockBreakerTeShuXinXiProcedure.execute();
		if (hoverText != null) {
			for (String line : hoverText.split("\n")) {
				list.add(Component.m_237113_(line));
			}
		}
	}
}
