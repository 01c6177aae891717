// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate (Minecraft): a saved
// set of blocks pasted into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    /** Reads the vanilla structure format: palette [{Name, Properties}], blocks [{pos: [x, y, z], state}];
     * unknown blocks and properties are skipped, block-entity data and entities are not kept. */
    void load(CompoundTag tag) {
        ListTag palette = tag.m_128437_("palette", 10);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag entry = palette.m_128728_(i);
            // An unknown name gives a null entry whose positions are dropped, whereas Minecraft's
            // reader turns it into air.
            Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(entry.m_128461_("Name")));
            BlockState state = block == null ? null : block.m_49966_();
            CompoundTag properties = entry.m_128469_("Properties");
            if (state != null)
                for (Property<?> property : state.m_61148_().keySet())
                    if (properties.m_128441_(property.m_61708_()))
                        state = withValue(state, property, properties.m_128461_(property.m_61708_()));
            states.add(state);
        }
        ListTag list = tag.m_128437_("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            ListTag pos = list.m_128728_(i).m_128437_("pos", 3);
            int index = list.m_128728_(i).m_128451_("state");
            if (index >= 0 && index < states.size() && states.get(index) != null)
                blocks.put(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)), states.get(index));
        }
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        for (T v : property.m_6908_())
            if (v.toString().equals(value))
                return state.m_61124_(property, v);
        return state;
    }

    /**
     * Ignores pivot, settings and random: each block goes to pos plus its stored offset,
     * unrotated, and no block entities or entities are added; Minecraft applies rotation, mirror
     * and processors.
     */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty())
            return false;
        blocks.forEach((rel, state) -> level.m_7731_(pos.m_7918_(rel.m_123341_(), rel.m_123342_(), rel.m_123343_()), state, flags));
        return true;
    }
}
