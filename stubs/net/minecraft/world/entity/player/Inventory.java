// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final java.util.List<ItemStack> items = new java.util.ArrayList<>(java.util.Collections.nCopies(36, ItemStack.EMPTY));

    public boolean add(ItemStack stack) {
        int count = stack.getCount();
        // Slots fill in order here; Minecraft tops up matching stacks before empty ones.
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) { items.set(i, stack.copy()); items.get(i).setCount(0); }
            ItemStack slot = items.get(i);
            if (ItemStack.isSameItemSameComponents(slot, stack)) { int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount()); slot.grow(moved); stack.shrink(moved); }
        }
        return stack.getCount() < count;
    }
}
