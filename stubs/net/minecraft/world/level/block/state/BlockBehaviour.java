// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}
    protected InteractionResult useWithoutItem(BlockState state, Level level, net.minecraft.core.BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /**
     * Each setting is dropped here; Minecraft keeps them for the block's colour, hardness and
     * sound.
     */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties mapColor(net.minecraft.world.level.material.MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(net.minecraft.world.level.block.SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }
    }
}
