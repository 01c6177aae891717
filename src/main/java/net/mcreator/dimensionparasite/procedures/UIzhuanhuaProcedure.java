/*
 * Converts items in an open EnergyHarvesterUIMenu. It reaches the slots through the menu's
 * Supplier of an integer-keyed slot map: slot 0 is the input that gets consumed, slot 1 holds a
 * catalyst from the minecraft:purification item tag, and slot 2 is the output. Each call performs
 * at most one conversion, and only while the level-data flag read by m_6534_ is set. A conversion
 * takes one input item, wears down a purification core in slot 1, and adds one thunder nugget to
 * slot 2.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.world.inventory.EnergyHarvesterUIMenu;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class UIzhuanhuaProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Every slot read below expects the menu's slot map to hold keys 0, 1 and 2. When the
		// casts fail, reads fall back to the empty stack, which fails both the tag test and the
		// item test.
		if (entity instanceof Player _plr && _plr.f_36096_ instanceof EnergyHarvesterUIMenu) {
			if (world.m_6106_().m_6534_() && ((entity instanceof Player _plrCldSlt2 && _plrCldSlt2.f_36096_ instanceof Supplier _slotSupplier && _slotSupplier.get() instanceof Map _slotMap) ? ((net.minecraft.world.inventory.Slot) _slotMap.get(1)).m_7993_() : ItemStack.f_41583_)
					.m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification")))
					&& ((entity instanceof Player _plrCldSlt3 && _plrCldSlt3.f_36096_ instanceof Supplier _slotSupplier && _slotSupplier.get() instanceof Map _slotMap) ? ((net.minecraft.world.inventory.Slot) _slotMap.get(0)).m_7993_() : ItemStack.f_41583_)
							.m_41720_() == Items.f_42587_
					&& new Object() {
						// Counts the stack in the given slot, or returns 0 when the player or slot
						// map can't be reached. Here it stops the output from passing 64: a count
						// of 63 still converts and grows the stack to 64, after which conversion
						// stops.
						public int getAmount(int sltid) {
							if (entity instanceof Player _player) {
								if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
									ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
									if (_stk != null)
										return _stk.m_41613_();
								}
							}
							return 0;
						}
					}.getAmount((2)) != (64)) {
				// Removes one input item, then broadcasts the menu so the client sees the slot
				// change.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get(0)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				// Only a purification core is worn down; other items in the tag act as catalysts
				// without being used up.
				if (((entity instanceof Player _plrCldSlt11 && _plrCldSlt11.f_36096_ instanceof Supplier _slotSupplier && _slotSupplier.get() instanceof Map _slotMap
						? ((net.minecraft.world.inventory.Slot) _slotMap.get(1)).m_7993_()
						: ItemStack.f_41583_)).m_41720_() == DimensionParasiteModItems.PURIFICATION_CORE.get()) {
					if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
						ItemStack _stk = ((Slot) _slots.get(1)).m_7993_();
						if (_stk != null) {
							// Costs one durability point. When that breaks the core, the stack
							// shrinks by one and damage resets to 0, so the next core in the stack
							// starts undamaged.
							if (_stk.m_220157_(1, RandomSource.m_216327_(), null)) {
								_stk.m_41774_(1);
								_stk.m_41721_(0);
							}
							_player.f_36096_.m_38946_();
						}
					}
				}
				// An empty output slot receives a fresh single nugget; otherwise the stack already
				// there is grown by one.
				if (new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player) {
							if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
								ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
								if (_stk != null)
									return _stk.m_41613_();
							}
						}
						return 0;
					}
				}.getAmount((2)) == (0)) {
					if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
						ItemStack _setstack = new ItemStack(DimensionParasiteModItems.THUNDERNUGGET.get()).m_41777_();
						_setstack.m_41764_(1);
						((Slot) _slots.get(2)).m_5852_(_setstack);
						_player.f_36096_.m_38946_();
					}
				} else {
					((entity instanceof Player _plrCldSlt20 && _plrCldSlt20.f_36096_ instanceof Supplier _slotSupplier && _slotSupplier.get() instanceof Map _slotMap ? ((net.minecraft.world.inventory.Slot) _slotMap.get(2)).m_7993_() : ItemStack.f_41583_)).m_41769_(1);
				}
			}
		}
	}
}
