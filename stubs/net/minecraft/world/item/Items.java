// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    /**
     * Only these three vanilla items exist.
     */
    public static final Item EMERALD = register("emerald"), DIAMOND = register("diamond"), BREAD = register("bread");

    private static Item register(String name) {
        Item item = new Item(null); net.minecraft.core.registries.BuiltInRegistries.ITEM.put(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("minecraft", name), item); return item;
    }
}
