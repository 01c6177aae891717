/*
 * Defines a single-stack, fire-resistant, epic item whose tooltip text and right-click effect both
 * come from procedures, while the item itself keeps no state. The tooltip procedure gets no stack,
 * so every copy shows the same lines.
 */
package net.mcreator.dimensionparasite.item;

import java.util.List;
import net.mcreator.dimensionparasite.procedures.CorruptedCore2TeShuXinXiProcedure;
import net.mcreator.dimensionparasite.procedures.CorruptedCore2kongzhiProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CorruptedCore2Item extends Item {
	public CorruptedCore2Item() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// Base tooltip lines are added first, so the procedure's lines come after them.
		super.m_7373_(itemstack, world, list, flag);
		// The procedure's text may hold several lines joined with "\n"; each becomes its own line.
		String hoverText = CorruptedCore2TeShuXinXiProcedure.execute();
		// A null result adds nothing. An empty string still adds one blank line, because splitting
		// it yields one empty element. For "A\nB", lines A and B are added.
		if (hoverText != null) {
			for (String line : hoverText.split("\n")) {
				list.add(Component.m_237113_(line));
			}
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		// The use method runs on both client and server, so the procedure is called on each side.
		// The base use result is returned unchanged.
		CorruptedCore2kongzhiProcedure.execute(world, entity);
		return ar;
	}
}
