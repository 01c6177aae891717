/*
 * Replaces a block placed by an entity with a mod block chosen by dimension. This happens only
 * when the placed state's block is Blocks.f_50091_ and the level is one of six dimension_parasite
 * dimensions. The Forge subscriber passes each placement event to the private execute. That method
 * first plays an effect and a sound, then runs at most one of five replacement branches, since a
 * level's dimension key can match only one of them. Each branch takes the new block's default
 * state, copies over the properties it shares by name with the state now at the position, and
 * writes the result back.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registering the class on the Forge event bus is what makes the static onBlockPlace receive
 * placement events; the handler must stay static for this class-level registration.
 */
@Mod.EventBusSubscriber
public class CraftTihuanProcedure {
	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		// The block position is split into three coordinates here, and execute rebuilds a BlockPos
		// from them for each world call.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getState());
	}

	/**
	 * Entry point for callers that have no event; the null event it passes is never read by the
	 * private execute.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		execute(null, world, x, y, z, blockstate);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// Both conditions must hold: the placed block must be f_50091_, and the level key must
		// equal one of six keys. Each key is read through Level or WorldGenLevel, and falls back
		// to Level.f_46428_ when the accessor is neither. Keys are compared with ==, which relies
		// on ResourceKey instances for the same registry and id being shared.
		if (blockstate.m_60734_() == Blocks.f_50091_ && ((world instanceof Level _lvl0 ? _lvl0.m_46472_() : world instanceof WorldGenLevel _wgl0 ? _wgl0.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))
				|| (world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))
				|| (world instanceof Level _lvl2 ? _lvl2.m_46472_() : world instanceof WorldGenLevel _wgl2 ? _wgl2.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
				|| (world instanceof Level _lvl3 ? _lvl3.m_46472_() : world instanceof WorldGenLevel _wgl3 ? _wgl3.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))
				|| (world instanceof Level _lvl4 ? _lvl4.m_46472_() : world instanceof WorldGenLevel _wgl4 ? _wgl4.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))
				|| (world instanceof Level _lvl5 ? _lvl5.m_46472_() : world instanceof WorldGenLevel _wgl5 ? _wgl5.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands")))) {
			// Level event 2001 with the raw id of f_50091_'s default state fires in all six
			// dimensions, before any replacement.
			world.m_46796_(2001, BlockPos.m_274561_(x, y, z), Block.m_49956_(Blocks.f_50091_.m_49966_()));
			if (world instanceof Level _level) {
				// On the server the sound is broadcast with a null player; on the client it is
				// played only locally.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.break")), SoundSource.BLOCKS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.break")), SoundSource.BLOCKS, 1, 1, false);
				}
			}
			// inverted_law_collapsed_dimension turns the block into INVERTED_INVERTEDBLOCK.
			if ((world instanceof Level _lvl21 ? _lvl21.m_46472_() : world instanceof WorldGenLevel _wgl21 ? _wgl21.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
				{
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockState _bs = DimensionParasiteModBlocks.INVERTED_INVERTEDBLOCK.get().m_49966_();
					// The old state is read from the world at the position, not taken from the
					// blockstate parameter, so it reflects whatever is there when this runs.
					BlockState _bso = world.m_8055_(_bp);
					// Copies each property of the current state onto the new default state if the
					// new block has a property with the same name. For example, facing=north is
					// kept if the new block also has facing, while properties the new block lacks
					// are dropped.
					for (Iterator<Map.Entry<Property<?>, Comparable<?>>> _iterator = _bso.m_61148_().entrySet().iterator(); _iterator.hasNext();) {
						Map.Entry<Property<?>, Comparable<?>> entry = _iterator.next();
						// The lookup is by name only, so a property with the same name can still
						// reject the value; that exception is swallowed and the property keeps its
						// default.
						Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _bs.m_61143_(_property) != null)
							try {
								_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception e) {
							}
					}
					// The placed block is overwritten in place rather than kept alongside the new
					// one.
					world.m_7731_(_bp, _bs, 3);
				}
			}
			// lawcollapsedimension uses the same copy-and-replace steps with INVERTEDBLOCK.
			if ((world instanceof Level _lvl30 ? _lvl30.m_46472_() : world instanceof WorldGenLevel _wgl30 ? _wgl30.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
				{
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockState _bs = DimensionParasiteModBlocks.INVERTEDBLOCK.get().m_49966_();
					BlockState _bso = world.m_8055_(_bp);
					for (Iterator<Map.Entry<Property<?>, Comparable<?>>> _iterator = _bso.m_61148_().entrySet().iterator(); _iterator.hasNext();) {
						Map.Entry<Property<?>, Comparable<?>> entry = _iterator.next();
						Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _bs.m_61143_(_property) != null)
							try {
								_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception e) {
							}
					}
					world.m_7731_(_bp, _bs, 3);
				}
			}
			// Both entropic_cage dimensions share FULLY_CORRUPTED_BLOCK.
			if ((world instanceof Level _lvl39 ? _lvl39.m_46472_() : world instanceof WorldGenLevel _wgl39 ? _wgl39.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
					|| (world instanceof Level _lvl40 ? _lvl40.m_46472_() : world instanceof WorldGenLevel _wgl40 ? _wgl40.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))) {
				{
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockState _bs = DimensionParasiteModBlocks.FULLY_CORRUPTED_BLOCK.get().m_49966_();
					BlockState _bso = world.m_8055_(_bp);
					for (Iterator<Map.Entry<Property<?>, Comparable<?>>> _iterator = _bso.m_61148_().entrySet().iterator(); _iterator.hasNext();) {
						Map.Entry<Property<?>, Comparable<?>> entry = _iterator.next();
						Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _bs.m_61143_(_property) != null)
							try {
								_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception e) {
							}
					}
					world.m_7731_(_bp, _bs, 3);
				}
			}
			// void_islands uses CORRUPTED_BLOCK.
			if ((world instanceof Level _lvl68 ? _lvl68.m_46472_() : world instanceof WorldGenLevel _wgl68 ? _wgl68.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
				{
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockState _bs = DimensionParasiteModBlocks.CORRUPTED_BLOCK.get().m_49966_();
					BlockState _bso = world.m_8055_(_bp);
					for (Iterator<Map.Entry<Property<?>, Comparable<?>>> _iterator = _bso.m_61148_().entrySet().iterator(); _iterator.hasNext();) {
						Map.Entry<Property<?>, Comparable<?>> entry = _iterator.next();
						Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _bs.m_61143_(_property) != null)
							try {
								_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception e) {
							}
					}
					world.m_7731_(_bp, _bs, 3);
				}
			}
			// abyssal_corroded_land uses SEMI_CORRUPTED_BLOCK.
			if ((world instanceof Level _lvl77 ? _lvl77.m_46472_() : world instanceof WorldGenLevel _wgl77 ? _wgl77.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))) {
				{
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockState _bs = DimensionParasiteModBlocks.SEMI_CORRUPTED_BLOCK.get().m_49966_();
					BlockState _bso = world.m_8055_(_bp);
					for (Iterator<Map.Entry<Property<?>, Comparable<?>>> _iterator = _bso.m_61148_().entrySet().iterator(); _iterator.hasNext();) {
						Map.Entry<Property<?>, Comparable<?>> entry = _iterator.next();
						Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _bs.m_61143_(_property) != null)
							try {
								_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception e) {
							}
					}
					world.m_7731_(_bp, _bs, 3);
				}
			}
		}
	}
}
