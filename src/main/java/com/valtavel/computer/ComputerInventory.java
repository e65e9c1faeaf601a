/*
 * Simulates, on copies, whether a list of incoming stacks would fit into a player's main
 * inventory, without changing the real inventory.
 */
package com.valtavel.computer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ComputerInventory {
    private ComputerInventory() {}
    public static boolean canFit(ServerPlayer player, List<ItemStack> incoming) {
        // Copies let the simulation grow and fill slots freely, and later incoming stacks see
        // space used by earlier ones.
        List<ItemStack> slots = new ArrayList<>(); player.getInventory().items.forEach(stack -> slots.add(stack.copy()));
        for (ItemStack item : incoming) {
            int remaining = item.getCount();
            // Partial stacks of the same item and components are topped up first, before any empty
            // slot is used.
            for (ItemStack slot : slots) if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, item)) {
                int moved = Math.min(remaining, slot.getMaxStackSize() - slot.getCount()); slot.grow(moved); remaining -= moved; if (remaining == 0) break;
            }
            // Empty slots take at most one max stack each, e.g. 100 items with a limit of 64 fill
            // one slot with 64 and another with 36.
            for (int i = 0; remaining > 0 && i < slots.size(); i++) if (slots.get(i).isEmpty()) {
                ItemStack placed = item.copy(); int moved = Math.min(remaining, placed.getMaxStackSize()); placed.setCount(moved);
                slots.set(i, placed); remaining -= moved;
            }
            if (remaining > 0) return false;
        }
        return true;
    }
}
