/*
 * Serves the computer block's container: it holds the shopping cart for this open menu and applies
 * actions sent by the client as ComputerProtocol.Action packets. Deposits, withdrawals and
 * purchases go to ComputerService, cart edits stay local, and after every recognized action a
 * fresh snapshot is pushed back through ComputerProtocol.sync. The client-side constructor leaves
 * pos null, and action ignores requests on such a menu.
 */
package com.valtavel.computer;

import com.valtavel.computer.api.ComputerApi;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class ComputerMenu extends AbstractContainerMenu {
    private final BlockPos pos;
    /**
     * Product id string to quantity; insertion order is kept, so the cart keeps the order items
     * were added in.
     */
    private final Map<String, Integer> cart = new LinkedHashMap<>();
    /**
     * Nonces must strictly increase, so repeated or out-of-order requests are ignored.
     */
    private long lastRequest = -1;
    private int lastActionTick = -1, actionsThisTick;

    public ComputerMenu(int id, Inventory inventory) { this(id, inventory, null); }
    public ComputerMenu(int id, Inventory inventory, BlockPos pos) { super(HexComputer.MENU.get(), id); this.pos = pos; }
    public Map<String, Integer> cart() { return Map.copyOf(cart); }

    public void action(ServerPlayer player, ComputerProtocol.Action action) {
        // Requests are dropped when the menu is client-side, the player is out of range, the
        // packet targets another menu id, strings are oversized, or the nonce is not newer.
        if (pos == null || !stillValid(player) || action.menuId() != containerId || action.action().length() > 32
                || action.product().length() > 128 || action.nonce() <= lastRequest) return;
        // At most 8 actions per player tick
        if (lastActionTick != player.tickCount) { lastActionTick = player.tickCount; actionsThisTick = 0; }
        if (++actionsThisTick > 8) return;
        // The nonce is recorded only after the rate check, so a request dropped for rate can be
        // sent again with the same nonce.
        lastRequest = action.nonce();
        boolean handled = true;
        switch (action.action()) {
            case "deposit" -> ComputerService.deposit(player, false);
            case "deposit_all" -> ComputerService.deposit(player, true);
            case "withdraw" -> ComputerService.withdraw(player, false);
            case "withdraw_all" -> ComputerService.withdraw(player, true);
            case "add" -> {
                ResourceLocation productId = ResourceLocation.tryParse(action.product());
                ComputerApi.Product product = productId == null ? null : ComputerApi.product(productId);
                if (product != null && product.available().test(player) && cart.size() < 12) {
                    int existing = cart.getOrDefault(action.product(), 0);
                    // Caps each product at 64 in total, e.g. with 60 already in the cart only 1 to
                    // 4 more are accepted.
                    if (action.quantity() > 0 && action.quantity() <= 64 - existing) cart.put(action.product(), existing + action.quantity());
                }
            }
            case "remove" -> {
                int existing = cart.getOrDefault(action.product(), 0);
                if (existing > 0 && action.quantity() > 0 && action.quantity() <= 64) {
                    // Removing as many or more than the cart holds deletes the entry, e.g. 5 in
                    // the cart and remove 8 leaves none.
                    if (existing <= action.quantity()) cart.remove(action.product()); else cart.put(action.product(), existing - action.quantity());
                }
            }
            case "clear" -> cart.clear();
            // The cart is cleared only when the purchase succeeds, so a failed buy keeps it for
            // another try.
            case "buy_balance" -> { if (ComputerService.purchase(player, cart, false)) cart.clear(); }
            case "buy_card" -> { if (ComputerService.purchase(player, cart, true)) cart.clear(); }
            // Does nothing but still counts as handled, so the client just gets a new snapshot.
            case "refresh" -> {}
            // Unknown action names send no snapshot.
            default -> handled = false;
        }
        if (handled) ComputerProtocol.sync(player, this);
    }

    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) {
        // A null pos always passes; otherwise the computer block must still stand there and the
        // player must be within 8 blocks (64 is the squared distance) of its center.
        return pos == null || (player.level().getBlockState(pos).is(HexComputer.BLOCK.get())
                && player.distanceToSqr(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5) <= 64);
    }
}
