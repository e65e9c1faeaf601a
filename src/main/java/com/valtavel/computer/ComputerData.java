/*
 * Keeps each player's shop balance and order history in one saved-data object stored with the
 * overworld, so every dimension reads the same accounts. Callers get it through get and change it
 * through deposit, withdraw, createOrder and delivered, each of which calls setDirty so the game
 * later writes it out through save. load rebuilds the same map and repairs the order-id counter
 * from the stored orders. Accounts are created on first lookup, even by read-only queries such as
 * balance or orders.
 */
package com.valtavel.computer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public final class ComputerData extends SavedData {
    public static final class Order {
        /**
         * Status starts as "Ordered" and only delivered moves it to "Delivered"; pending holds
         * item copies still waiting to be handed over.
         */
        public long id; public UUID owner; public String product, payment, status = "Ordered";
        public int quantity; public long total, timestamp; public final List<ItemStack> pending = new ArrayList<>();
    }
    private static final class Account { long balance; final List<Order> orders = new ArrayList<>(); }
    private final Map<UUID, Account> accounts = new HashMap<>();
    private long nextOrderId = 1;

    public static ComputerData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(new Factory<>(ComputerData::new, ComputerData::load), "hexcomputer_accounts");
    }
    /**
     * Even a read inserts an empty account without calling setDirty, so that account is only
     * written out when a later change marks the data dirty.
     */
    private Account account(UUID id) { return accounts.computeIfAbsent(id, ignored -> new Account()); }
    public long balance(UUID id) { return account(id).balance; }
    /**
     * Rejects non-positive amounts and any deposit that would overflow the long, e.g. with a
     * balance of Long.MAX_VALUE - 10, 10 is accepted and 11 is refused.
     */
    public boolean canDeposit(UUID id, long amount) { return amount > 0 && amount <= Long.MAX_VALUE - balance(id); }
    public boolean deposit(UUID id, long amount) {
        if (!canDeposit(id, amount)) return false;
        account(id).balance += amount; setDirty(); return true;
    }
    public boolean withdraw(UUID id, long amount) {
        // Overdrafts and non-positive amounts are refused, so a balance never drops below zero
        // through this method.
        if (amount <= 0 || amount > balance(id)) return false;
        account(id).balance -= amount; setDirty(); return true;
    }
    /**
     * The list is an immutable copy, but its Order objects are the stored ones, so changing a
     * field on one needs changed() to be saved.
     */
    public List<Order> orders(UUID id) { return List.copyOf(account(id).orders); }
    /**
     * Checks that count more ids fit before createOrder is called, e.g. with nextOrderId at
     * Long.MAX_VALUE - 3, three orders fit (ending with the counter at MAX) and four do not.
     */
    public boolean canCreateOrders(int count) { return count > 0 && nextOrderId > 0 && nextOrderId <= Long.MAX_VALUE - count; }
    public void changed() { setDirty(); }
    public Order createOrder(UUID player, String product, int quantity, long total, String payment, long timestamp, List<ItemStack> delivery) {
        // Throws instead of wrapping the counter, so callers are expected to check canCreateOrders
        // first.
        if (nextOrderId <= 0 || nextOrderId == Long.MAX_VALUE) throw new IllegalStateException("Order ID limit reached");
        Order order = new Order(); order.id = nextOrderId++; order.owner = player; order.product = product; order.quantity = quantity;
        // Stacks are copied so later changes to the caller's list or stacks do not alter the saved
        // order.
        order.total = total; order.payment = payment; order.timestamp = timestamp; delivery.forEach(stack -> order.pending.add(stack.copy()));
        account(player).orders.add(order); setDirty(); return order;
    }
    public void delivered(Order order) {
        // Only an "Ordered" order changes; repeated calls or other statuses do nothing.
        if (!"Ordered".equals(order.status)) return; order.status = "Delivered"; order.pending.clear(); setDirty();
    }
    private static ComputerData load(CompoundTag root, HolderLookup.Provider lookup) {
        // A missing key reads as 0, which is raised to 1 so ids start at 1.
        ComputerData data = new ComputerData(); data.nextOrderId = Math.max(1, root.getLong("NextOrderId"));
        ListTag accounts = root.getList("Accounts", Tag.TAG_COMPOUND);
        for (int i = 0; i < accounts.size(); i++) {
            // Entries without an owner UUID cannot be keyed and are skipped.
            CompoundTag value = accounts.getCompound(i); if (!value.hasUUID("Owner")) continue;
            // A stored negative balance is clamped to 0, keeping the non-negative rule that
            // withdraw relies on.
            UUID owner = value.getUUID("Owner"); Account account = data.account(owner); account.balance = Math.max(0, value.getLong("Balance"));
            ListTag orders = value.getList("Orders", Tag.TAG_COMPOUND);
            for (int j = 0; j < orders.size(); j++) {
                CompoundTag saved = orders.getCompound(j); Order order = new Order();
                order.id = saved.getLong("Id"); order.owner = owner; order.product = saved.getString("Product");
                order.quantity = saved.getInt("Quantity"); order.total = saved.getLong("Total"); order.payment = saved.getString("Payment");
                order.timestamp = saved.getLong("Timestamp"); order.status = saved.getString("Status");
                ListTag pending = saved.getList("Pending", Tag.TAG_COMPOUND);
                // Stacks that parse as empty are dropped, so pending holds only real items.
                for (int k = 0; k < pending.size(); k++) { ItemStack stack = ItemStack.parseOptional(lookup, pending.getCompound(k)); if (!stack.isEmpty()) order.pending.add(stack); }
                // Keeps the counter above every loaded id, e.g. a stored counter of 1 with an
                // order id 7 becomes 8, so new ids never collide with old ones.
                account.orders.add(order); data.nextOrderId = Math.max(data.nextOrderId, order.id + 1);
            }
        }
        return data;
    }
    @Override public CompoundTag save(CompoundTag root, HolderLookup.Provider lookup) {
        root.putLong("NextOrderId", nextOrderId);
        ListTag list = new ListTag();
        // Every account in the map is written, including empty ones created by lookups.
        accounts.forEach((owner, account) -> {
            CompoundTag value = new CompoundTag(); value.putUUID("Owner", owner); value.putLong("Balance", account.balance); ListTag orders = new ListTag();
            for (Order order : account.orders) {
                CompoundTag saved = new CompoundTag();
                saved.putLong("Id", order.id); saved.putString("Product", order.product); saved.putInt("Quantity", order.quantity);
                saved.putLong("Total", order.total); saved.putString("Payment", order.payment); saved.putLong("Timestamp", order.timestamp);
                saved.putString("Status", order.status); ListTag pending = new ListTag(); order.pending.forEach(stack -> pending.add(stack.save(lookup)));
                saved.put("Pending", pending); orders.add(saved);
            }
            value.put("Orders", orders); list.add(value);
        });
        root.put("Accounts", list); return root;
    }
}
