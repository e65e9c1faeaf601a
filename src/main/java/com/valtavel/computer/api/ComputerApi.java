/*
 * Keeps a static registry of stores and products keyed by resource location, with each product
 * pointing at a store that must already be registered. Every map access is synchronized on the
 * class. Lookups return single entries or ordered snapshot copies. Product.item builds a product
 * whose purchase handler splits template count times quantity into stacks.
 */
package com.valtavel.computer.api;

import com.valtavel.computer.ComputerInventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ComputerApi {
    /**
     * LinkedHashMap keeps registration order, which the snapshots in stores() and products()
     * return.
     */
    private static final Map<ResourceLocation, Store> STORES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Product> PRODUCTS = new LinkedHashMap<>();

    private ComputerApi() {
    }

    /**
     * The compact constructor throws NullPointerException for any null field.
     */
    public record Store(ResourceLocation id, String name, String description) {
        public Store {
            Objects.requireNonNull(id);
            Objects.requireNonNull(name);
            Objects.requireNonNull(description);
        }
    }

    @FunctionalInterface
    public interface PurchaseHandler {
        List<ItemStack> createDelivery(ServerPlayer player, int quantity);
    }

    public record Product(
            ResourceLocation id,
            ResourceLocation storeId,
            String name,
            String description,
            String category,
            Supplier<ItemStack> icon,
            LongSupplier price,
            Predicate<ServerPlayer> available,
            PurchaseHandler handler
    ) {
        public Product {
            Objects.requireNonNull(id);
            Objects.requireNonNull(storeId);
            Objects.requireNonNull(name);
            Objects.requireNonNull(description);
            Objects.requireNonNull(category);
            Objects.requireNonNull(icon);
            Objects.requireNonNull(price);
            Objects.requireNonNull(available);
            Objects.requireNonNull(handler);
        }

        /**
         * The product is always available. Its handler calls the result supplier again on every
         * purchase and returns an empty list when the template is empty or the total is too large.
         */
        public static Product item(
                ResourceLocation id,
                ResourceLocation storeId,
                String name,
                String description,
                String category,
                Supplier<ItemStack> result,
                LongSupplier price
        ) {
            return new Product(id, storeId, name, description, category, result, price,
                    player -> true,
                    (player, quantity) -> {
                        ItemStack template = result.get();
                        if (template.isEmpty()) {
                            return List.of();
                        }
                        // The product is computed in long, so a large quantity cannot overflow
                        // int. For example, a count of 64 times a quantity of 100 gives 6400,
                        // which is refused.
                        long amount = template.getCount() * (long) quantity;
                        // Deliveries above 4096 items are refused.
                        if (amount > 4096) {
                            return List.of();
                        }
                        List<ItemStack> stacks = new ArrayList<>();
                        // With a template count of 16, a max stack size of 64 and a quantity of
                        // 10, amount is 160 and the loop yields 64, 64 and 32. A zero or negative
                        // quantity skips the loop and yields an empty list.
                        while (amount > 0) {
                            ItemStack stack = template.copy();
                            int count = (int) Math.min(stack.getMaxStackSize(), amount);
                            stack.setCount(count);
                            stacks.add(stack);
                            amount -= count;
                        }
                        return stacks;
                    });
        }
    }

    public static synchronized void registerStore(Store store) {
        // putIfAbsent keeps the first store under an id, and a second registration with that id
        // throws.
        if (STORES.putIfAbsent(store.id(), store) != null) {
            throw new IllegalArgumentException("Duplicate computer store: " + store.id());
        }
    }

    public static synchronized void registerProduct(Product product) {
        // A product whose store is not registered yet is rejected, so stores must be registered
        // first.
        if (!STORES.containsKey(product.storeId())) {
            throw new IllegalArgumentException("Register the store first: " + product.storeId());
        }
        if (PRODUCTS.putIfAbsent(product.id(), product) != null) {
            throw new IllegalArgumentException("Duplicate computer product: " + product.id());
        }
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static synchronized Product product(ResourceLocation id) {
        return PRODUCTS.get(id);
    }

    public static synchronized Collection<Store> stores() {
        // The copy lets callers iterate without holding the lock, and later registrations do not
        // appear in it.
        return Collections.unmodifiableList(new ArrayList<>(STORES.values()));
    }

    public static synchronized Collection<Product> products() {
        return Collections.unmodifiableList(new ArrayList<>(PRODUCTS.values()));
    }

    /**
     * Not synchronized: it only forwards to ComputerInventory.canFit and touches no registry
     * state.
     */
    public static boolean canFit(ServerPlayer player, List<ItemStack> stacks) {
        return ComputerInventory.canFit(player, stacks);
    }
}
