// Stand-in for net.minecraft.world.level.block.entity.BlockEntityType (Minecraft): a kind of block entity.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
}
