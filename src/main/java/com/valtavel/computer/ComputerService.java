/*
 * Server-side handlers that move emeralds between a player's inventory and their stored balance,
 * and turn a cart into orders. Balances, orders and pending deliveries live in ComputerData for
 * the player's level. purchase prices and builds every line first, then checks order capacity,
 * charges the balance or card once for the total, and only then records the orders, refunding the
 * total if recording throws. retryPending hands out the pending stacks of open orders wherever
 * they fit and marks an order delivered once nothing is left pending.
 */
package com.valtavel.computer;

import com.valtavel.computer.api.ComputerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class ComputerService {
    private ComputerService() {}

    static void deposit(ServerPlayer player, boolean all) {
        List<ItemStack> items = player.getInventory().items;
        // amount is every held emerald, or at most one; with none held it is 0.
        int held = items.stream().filter(stack -> stack.is(Items.EMERALD)).mapToInt(ItemStack::getCount).sum(), amount = all ? held : Math.min(1, held);
        // The balance is credited first, and nothing is taken from the inventory if ComputerData
        // refuses.
        if (!ComputerData.get(player.serverLevel()).deposit(player.getUUID(), amount)) return;
        // Emeralds are taken stack by stack until amount is used up; for 3 held as stacks of 2 and
        // 1 with all set, the first gives 2 and the second 1.
        for (ItemStack stack : items) if (stack.is(Items.EMERALD)) { int taken = Math.min(amount, stack.getCount()); stack.shrink(taken); amount -= taken; }
    }

    static void withdraw(ServerPlayer player, boolean all) {
        ComputerData data = ComputerData.get(player.serverLevel()); UUID id = player.getUUID();
        // left is what still has to be handed out; wanted keeps the starting amount for the
        // full-inventory check.
        long wanted = all ? data.balance(id) : Math.min(1, data.balance(id)), left = wanted;
        while (left > 0) {
            // Emeralds go out at most 64 per round, one full stack.
            int count = (int) Math.min(64, left);
            while (count > 0 && !ComputerInventory.canFit(player, List.of(new ItemStack(Items.EMERALD, count)))) count--;
            // Stops when nothing fits or the balance cannot cover the count; the balance is
            // debited before the emeralds are added.
            if (count == 0 || !data.withdraw(id, count)) break;
            player.getInventory().add(new ItemStack(Items.EMERALD, count)); left -= count;
        }
        // The message only appears when not a single emerald could be handed out.
        if (wanted > 0 && left == wanted) player.sendSystemMessage(Component.literal("Your inventory is full."));
    }

    static boolean purchase(ServerPlayer player, Map<String, Integer> cart, boolean card) {
        // Orders are queued as Runnables so none is recorded until the whole cart is checked and
        // paid for.
        ComputerData data = ComputerData.get(player.serverLevel()); UUID id = player.getUUID(); List<Runnable> orders = new ArrayList<>(); long total = 0;
        String payment = card ? "Card" : "Balance"; long now = System.currentTimeMillis();
        try {
            for (Map.Entry<String, Integer> entry : cart.entrySet()) {
                // Cart keys are product ids parsed as resource locations; an unknown product or
                // one not available to the player fails the whole purchase.
                ComputerApi.Product product = ComputerApi.product(ResourceLocation.tryParse(entry.getKey()));
                if (product == null || !product.available().test(player)) return false;
                // The delivery stacks are built now, at purchase time, for the cart's quantity.
                List<ItemStack> delivery = product.handler().createDelivery(player, entry.getValue()); long price = product.price().getAsLong();
                // An empty delivery or a negative price rejects the whole cart.
                if (delivery.isEmpty() || price < 0) return false;
                // Overflow of the long total throws ArithmeticException and fails the purchase;
                // for example a price of 8 with quantity 3 adds 24.
                long line = Math.multiplyExact(price, entry.getValue()); total = Math.addExact(total, line);
                // Each order captures its own line total and delivery, and all orders of one
                // purchase share the same timestamp.
                orders.add(() -> data.createOrder(id, product.name(), entry.getValue(), line, payment, now, delivery));
            }
        } catch (ArithmeticException overflow) { return false; }
        // Capacity is checked for all orders at once, before any money moves.
        if (!data.canCreateOrders(orders.size())) return false;
        // A zero total skips payment; otherwise the card is charged through ComputerPayments, or
        // the stored balance is debited.
        if (total > 0 && !(card ? ComputerPayments.chargeCard(player, total) : data.withdraw(id, total))) {
            player.sendSystemMessage(Component.literal(card ? "Your card balance is too low." : "Your balance is too low.")); return false;
        }
        try {
            orders.forEach(Runnable::run);
        } catch (RuntimeException exception) {
            // The refund goes back the same way the payment came, for the full total.
            if (card) ComputerPayments.refundCard(player, total); else data.deposit(id, total);
            HexComputer.LOGGER.error("Could not create the orders, refunded", exception); return false;
        }
        // New orders are delivered at once where the inventory has room; the rest stays pending.
        retryPending(player); return true;
    }

    static void retryPending(ServerPlayer player) {
        ComputerData data = ComputerData.get(player.serverLevel());
        for (ComputerData.Order order : data.orders(player.getUUID())) {
            // Only orders still marked "Ordered" are retried.
            if (!"Ordered".equals(order.status)) continue;
            // A stack is removed from pending only if it fits and a copy was added, and data is
            // marked changed only when something was removed.
            if (order.pending.removeIf(stack -> ComputerInventory.canFit(player, List.of(stack)) && player.getInventory().add(stack.copy()))) data.changed();
            // An order is marked delivered as soon as nothing is pending, including when it had
            // nothing pending to begin with.
            if (order.pending.isEmpty()) data.delivered(order);
        }
    }
}
