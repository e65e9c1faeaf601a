// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class DeferredRegister<T> {
    private final String namespace;
    private final Map<String, DeferredHolder<T, ?>> entries = new LinkedHashMap<>();

    private DeferredRegister(String namespace) { this.namespace = namespace; }
    /**
     * The registry key is ignored here, so every register made this way behaves the same.
     */
    public static <T> DeferredRegister<T> create(net.minecraft.resources.ResourceKey<T> registry, String namespace) { return new DeferredRegister<>(namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return add(name, new DeferredHolder<>(supplier)); }
    <H extends DeferredHolder<T, ?>> H add(String name, H holder) { entries.put(name, holder); return holder; }
    public void register(net.neoforged.bus.api.IEventBus bus) {
        // Entries are bound at once and only items enter a registry; NeoForge registers every
        // entry into its own registry during the registry event.
        entries.forEach((name, holder) -> { if (holder.bind() instanceof Item item) BuiltInRegistries.ITEM.put(ResourceLocation.fromNamespaceAndPath(namespace, name), item); });
    }

    public static class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) { super(namespace); }
        @Override public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) { return add(name, new DeferredBlock<>(supplier)); }
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(namespace); }
        @Override public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) { return add(name, new DeferredItem<>(supplier)); }
    }
}
