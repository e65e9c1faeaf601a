// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

public class CreativeModeTab {
    /**
     * Every setting is dropped here, unlike Minecraft's builder.
     */
    public static CreativeModeTab builder() { return new CreativeModeTab(); }
    public CreativeModeTab title(net.minecraft.network.chat.Component title) { return this; }
    public CreativeModeTab icon(java.util.function.Supplier<ItemStack> icon) { return this; }
    public CreativeModeTab displayItems(java.util.function.BiConsumer<Object, java.util.function.Consumer<Item>> displayItems) { return this; }
    public CreativeModeTab build() { return this; }
}
