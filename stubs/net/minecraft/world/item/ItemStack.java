// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    /**
     * Components are not compared here, unlike Minecraft, which also requires equal components.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) { return first.item == second.item; }
    public static ItemStack parseOptional(HolderLookup.Provider lookup, CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(tag.getString("id"))); return item == null ? EMPTY : new ItemStack(item, tag.getInt("count"));
    }
    public CompoundTag save(HolderLookup.Provider lookup) {
        CompoundTag tag = new CompoundTag(); tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString()); tag.putInt("count", count); return tag;
    }
    public Item getItem() { return item; }
    public boolean is(Item other) { return item == other; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Always 64 here; Minecraft reads each item's own limit, such as 1 or 16.
     */
    public int getMaxStackSize() { return 64; }
    public ItemStack copy() { return new ItemStack(item, count); }
}
