// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate (Minecraft): a saved
// set of blocks pasted into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty())
            return false;
        blocks.forEach((rel, state) -> level.m_7731_(pos.m_7918_(rel.m_123341_(), rel.m_123342_(), rel.m_123343_()), state, flags));
        return true;
    }
}
