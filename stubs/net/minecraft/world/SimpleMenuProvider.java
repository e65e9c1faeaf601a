// Stand-in for Minecraft's SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public record SimpleMenuProvider(MenuProvider menu, net.minecraft.network.chat.Component getDisplayName) implements MenuProvider {
    @Override public net.minecraft.world.inventory.AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menu.createMenu(id, inventory, player); }
}
