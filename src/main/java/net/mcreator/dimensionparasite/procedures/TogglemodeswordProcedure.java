/*
 * Cycles a mode string stored under Mode in the main-hand item's NBT tag. The two thunder blades
 * flip between Normal Mode and Lightning Mode, with a sound played first. DIMENSIONAL_RIFT_G steps
 * through Normal, Impact and Rift Sever with no sound. After each change a player gets an
 * action-bar message made of a translated prefix plus the new mode name, sent from the server side
 * only.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class TogglemodeswordProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Non-living entities are checked against the empty stack, so they match no item and
		// nothing happens.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.FLASH_THUNDER_PURIFICATION.get()) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// On the server the sound is played with no excluded player, so every nearby
					// player hears it; on the client it is played only locally.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("dimension_parasite:tishisheng")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("dimension_parasite:tishisheng")), SoundSource.NEUTRAL, 1,
							1, false);
				}
			}
			// getOrCreateTag adds an empty tag when the stack has none. A missing Mode reads as an
			// empty string, which matches neither blade mode, so the blade is left unchanged even
			// though the sound has already played.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Normal Mode")) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Lightning Mode");
				if (entity instanceof Player _player) {
					// The prefix is resolved to plain text where this runs and joined into a
					// literal component; true puts the message on the action bar.
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component.m_237115_("info.dimension_parasite.modeqiehuan").getString())

								+ "Lightning Mode"), true);
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Lightning Mode")) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Normal Mode");
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component.m_237115_("info.dimension_parasite.modeqiehuan").getString())

								+ "Normal Mode"), true);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.DIMENSIONAL_RIFT_G.get()) {
			// Unlike the blades, any value outside the three-step cycle, including a missing Mode,
			// is reset to Normal with no message.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Normal")) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Impact");
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component.m_237115_("info.dimension_parasite.modeqiehuan").getString())

								+ "Impact"), true);
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Impact")) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Rift Sever");
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component.m_237115_("info.dimension_parasite.modeqiehuan").getString())

								+ "Rift Sever"), true);
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Rift Sever")) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Normal");
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component.m_237115_("info.dimension_parasite.modeqiehuan").getString())

								+ "Normal"), true);
				}
			} else {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Normal");
			}
		}
	}
}
