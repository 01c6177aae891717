/*
 * For four specific items, sends a server-side action-bar hint when the entity is outside the
 * dimension where that item works. Parasites need the overworld, blood needs
 * abyssal_corroded_land, plague slurry needs void_islands and the icon needs entropic_cage. Only
 * the first matching item branch runs, the same translated message serves all four, and any other
 * item does nothing.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ParasiteShiyongTishiProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double number = 0;
		if ((itemstack).m_41720_() == DimensionParasiteModItems.PARASITES.get()) {
			// When the entity is already in the required dimension, nothing is shown; a non-player
			// entity never gets a message either.
			if (!(entity.m_9236_().m_46472_() == Level.f_46428_)) {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_()) {
						// The translation key is turned into plain text before sending, and the
						// true flag puts the hint on the action bar rather than in chat.
						_player.m_5661_(Component.m_237113_(Component.m_237115_("info.dimenison_parasite.correctplacetouse").getString()), true);
					}
				}
			}
		} else if ((itemstack).m_41720_() == DimensionParasiteModItems.BLOOD.get()) {
			// ResourceKey.create interns keys, so comparing with == against a freshly built key
			// for the same id works.
			if (!(entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land")))) {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_()) {
						_player.m_5661_(Component.m_237113_(Component.m_237115_("info.dimenison_parasite.correctplacetouse").getString()), true);
					}
				}
			}
		} else if ((itemstack).m_41720_() == DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get()) {
			if (!(entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands")))) {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_()) {
						_player.m_5661_(Component.m_237113_(Component.m_237115_("info.dimenison_parasite.correctplacetouse").getString()), true);
					}
				}
			}
		} else if ((itemstack).m_41720_() == DimensionParasiteModItems.ICON.get()) {
			if (!(entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage")))) {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_()) {
						_player.m_5661_(Component.m_237113_(Component.m_237115_("info.dimenison_parasite.correctplacetouse").getString()), true);
					}
				}
			}
		}
	}
}
