// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private static final BlockState AIR = new net.minecraft.world.level.block.Block(null).defaultBlockState();
    public final boolean isClientSide = false;
    private final java.util.Map<BlockPos, BlockState> blocks = new java.util.HashMap<>();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }
    /**
     * Only stores the state; no neighbour or client updates.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
}
