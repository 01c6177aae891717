// Stand-in for net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity (Minecraft): a container
// filled from a loot table when first opened.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds no items and never unpacks the loot table, unlike Minecraft.
 */
public class RandomizableContainerBlockEntity extends BlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    public RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }
}
