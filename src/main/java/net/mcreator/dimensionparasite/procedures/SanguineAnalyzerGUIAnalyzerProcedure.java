/*
 * Performs one analysis step in the player's open menu. If slot 2 is empty, slot 1 holds
 * Items.f_42516_ and slot 0 holds PLAGUE_MUTATED_SLURRY, it takes one item from slot 1 and places
 * a single fresh stack of that item in slot 2. That new stack is named with a translated label
 * followed by the slot-0 stack's "mixingmax" value. Slots are reached by casting the open menu to
 * a Supplier of a slot map, and each access falls back to zero or the empty stack when the entity
 * is not a player or the menu does not match.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SanguineAnalyzerGUIAnalyzerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// getAmount returns 0 both for an empty slot and for a menu it cannot read. In the second
		// case the item checks on slots 1 and 0 then compare against the empty stack.
		if (new Object() {
			public int getAmount(int sltid) {
				if (entity instanceof Player _player) {
					if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
						ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
						if (stack != null)
							return stack.m_41613_();
					}
				}
				return 0;
			}
		}.getAmount(2) == 0
				&& (entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(1)).m_7993_() : ItemStack.f_41583_).m_41720_() == Items.f_42516_
				&& (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(0)).m_7993_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get()) {
			// Slot 1 loses one item before the output is placed, and the menu is notified after
			// each slot change.
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(1)).m_6201_(1);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player1 && _player1.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				// The output is always a new stack of count 1, not the item taken from slot 1.
				ItemStack _setstack = new Object() {
					public ItemStack setCount(ItemStack stack, int sz) {
						stack.m_41764_(sz);
						return stack;
					}
				}.setCount(new ItemStack(Items.f_42516_).m_41777_(), 1);
				((Slot) _slots.get(2)).m_5852_(_setstack);
				_player1.f_36096_.m_38946_();
			}
			(entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(2)).m_7993_() : ItemStack.f_41583_)
					.m_41714_(Component.m_237113_(Component.m_237115_("info.dimension_parasite.analyzer.plague_mutated_slurry").getString()
							+ (entity instanceof Player _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(0)).m_7993_() : ItemStack.f_41583_)
									.m_41784_().m_128459_("mixingmax")));
		}
	}
}
