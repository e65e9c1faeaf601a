// Stand-in for Minecraft's MenuProvider.
package net.minecraft.world;

public interface MenuProvider {
    net.minecraft.world.inventory.AbstractContainerMenu createMenu(int id, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.world.entity.player.Player player);
    /**
     * Minecraft requires this name; no null default.
     */
    default net.minecraft.network.chat.Component getDisplayName() { return null; }
}
