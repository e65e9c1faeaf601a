/*
 * A block that, when used, opens the computer menu for the acting server player; each menu is
 * built with the block's position and the fixed title shown here.
 */
package com.valtavel.computer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class ComputerBlock extends Block {
    public ComputerBlock(Properties properties) { super(properties); }

    @Override protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (player instanceof ServerPlayer serverPlayer) serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new ComputerMenu(id, inventory, pos), Component.literal("Hex's Computer")));
        // The client side gets SUCCESS, which swings the arm, and the server CONSUME; only a
        // ServerPlayer opens the menu, so on the client nothing else happens.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
