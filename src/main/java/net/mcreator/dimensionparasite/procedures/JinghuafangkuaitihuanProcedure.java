/*
 * Converts the block at one position into a replacement block chosen by the current dimension, but
 * only in five mod dimensions; in any other dimension the method returns without doing anything.
 * After that check it plays break particles and a metal-break sound. Four more key tests then pick
 * the replacement: one block each for the inverted law-collapse, law-collapse and void-islands
 * dimensions, and one shared block for the two entropic-cage dimensions. Before the new block is
 * placed, block-state properties that it shares by name with the old block are copied onto it.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Map;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 净化方块异化效果处理（方块就地转化）
 */
public class JinghuafangkuaitihuanProcedure {

    /**
     * The coordinates are doubles, and each BlockPos is built by flooring them, so (10.7, 64.2,
     * -3.5) targets block 10, 64, -4.
     */
    public static void execute(LevelAccessor world, double x, double y, double z) {
        // 判断是否是支持异化效果的维度（法则崩塌、熵笼、熵笼之下、倒置法则崩塌、虚空群岛）
        if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))
                || (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))
                || (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
                || (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))
                || (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))) {
            // 播放方块破坏粒子与声音
            world.m_46796_(2001, BlockPos.m_274561_(x, y, z),
                    Block.m_49956_(DimensionParasiteModBlocks.PURIFICATION_BLOCK.get().m_49966_()));
            // The level event above passes the id of the purification block's default state, so
            // its particles look like that block rather than the block being replaced. The sound
            // below needs a full Level and is skipped otherwise.
            if (world instanceof Level _level) {
                // The server plays the sound with no excluded player, so nearby clients hear it,
                // while a client plays it only locally with no distance delay; volume and pitch
                // are both 1.
                if (!_level.m_5776_())
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.break")),
                            SoundSource.BLOCKS, 1, 1);
                else
                    _level.m_7785_(x, y, z,
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.break")),
                            SoundSource.BLOCKS, 1, 1, false);
            }

            // 下面逻辑用于在不同维度中把指定的方块替换为对应的“异化版本”
            if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))) {
                {
                    // No two of the four key tests that follow can match the same dimension, so
                    // one call replaces the block at most once; this branch uses the
                    // inverted-dimension block.
                    BlockPos _bp = BlockPos.m_274561_(x, y, z);
                    // The old state is read before the write below and serves only as the source
                    // of property values.
                    BlockState _bso = world.m_8055_(_bp);
                    BlockState _bsp = DimensionParasiteModBlocks.INVERTED_INVERTEDBLOCK.get().m_49966_();
                    for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
                        // Properties are matched by name only. If the target block has no property
                        // with that name, the lookup gives null and the property is skipped, so an
                        // old facing=north carries over only when the target also declares facing.
                        Property _property = _bsp.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                        if (_property != null && _bsp.m_61143_(_property) != null)
                            try {
                                // with() throws when the target property does not accept the
                                // value. The empty catch drops just that one property, and the
                                // loop goes on with the rest.
                                _bsp = _bsp.m_61124_(_property, (Comparable) entry.getValue());
                            } catch (Exception e) {
                            }
                    }
                    // Flag 3 both updates neighbours and sends the change to clients; the old
                    // block is overwritten whatever it was.
                    world.m_7731_(_bp, _bsp, 3);
                }
            }
            if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dimension_parasite:lawcollapsedimension"))) {
                {
                    BlockPos _bp = BlockPos.m_274561_(x, y, z);
                    BlockState _bso = world.m_8055_(_bp);
                    // The law-collapse dimension goes through the same copy-and-place steps,
                    // targeting the inverted block.
                    BlockState _bsp = DimensionParasiteModBlocks.INVERTEDBLOCK.get().m_49966_();
                    for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
                        Property _property = _bsp.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                        if (_property != null && _bsp.m_61143_(_property) != null)
                            try {
                                _bsp = _bsp.m_61124_(_property, (Comparable) entry.getValue());
                            } catch (Exception e) {
                            }
                    }
                    world.m_7731_(_bp, _bsp, 3);
                }
            }
            if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dimension_parasite:below_the_entropic_cage"))
                    || (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dimension_parasite:entropic_cage"))) {
                {
                    BlockPos _bp = BlockPos.m_274561_(x, y, z);
                    BlockState _bso = world.m_8055_(_bp);
                    // Both entropic-cage dimensions end up with the fully corrupted block.
                    BlockState _bsp = DimensionParasiteModBlocks.FULLY_CORRUPTED_BLOCK.get().m_49966_();
                    for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
                        Property _property = _bsp.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                        if (_property != null && _bsp.m_61143_(_property) != null)
                            try {
                                _bsp = _bsp.m_61124_(_property, (Comparable) entry.getValue());
                            } catch (Exception e) {
                            }
                    }
                    world.m_7731_(_bp, _bsp, 3);
                }
            }
            if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wl ? _wl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("dimension_parasite:void_islands"))) {
                {
                    BlockPos _bp = BlockPos.m_274561_(x, y, z);
                    BlockState _bso = world.m_8055_(_bp);
                    // The void islands get the corrupted block through the same property copy.
                    BlockState _bsp = DimensionParasiteModBlocks.CORRUPTED_BLOCK.get().m_49966_();
                    for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
                        Property _property = _bsp.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                        if (_property != null && _bsp.m_61143_(_property) != null)
                            try {
                                _bsp = _bsp.m_61124_(_property, (Comparable) entry.getValue());
                            } catch (Exception e) {
                            }
                    }
                    world.m_7731_(_bp, _bsp, 3);
                }
            }
        }
    }
}
