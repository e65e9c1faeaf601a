/*
 * Runs the computer mod end to end inside the host world from stubs, with a fresh Main per test
 * and the market store's diamond (price 8) and bread (price 1, four loaves) registered once by
 * Main's static setup. The shows helper presses screen buttons by label and checks the rendered
 * text. The send helper skips the screen and gives an Action payload straight to the server
 * handler, with the open menu id and a nonce rising from 100, so tests can try inputs no button
 * produces.
 */
package com.valtavel.computer;

import static org.junit.jupiter.api.Assertions.*;

import com.valtavel.computer.api.ComputerApi;
import host.Main;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class HexComputerTest {
    private final Main world = new Main();
    private long nonce = 100;

    private void shows(String commands, String... texts) {
        for (String command : commands.split(", ")) world.run(command);
        // The screen is rendered once, after all commands, and its full text is the failure
        // message.
        String screen = world.show(); for (String text : texts) assertTrue(screen.contains(text), screen);
    }
    private void send(int menuId, String action, String product, int quantity, long nonce) {
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(new ComputerProtocol.Action(menuId, action, product, quantity, nonce));
    }
    private void send(String action, String product, int quantity) { send(world.player.containerMenu.containerId, action, product, quantity, nonce++); }
    private Map<String, Integer> cart() { return ((ComputerMenu) world.player.containerMenu).cart(); }
    private String status(int order) { return ComputerData.get(world.level).orders(world.player.getUUID()).get(order).status; }
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("test", path); }

    @Test void startRegistersTheComputerAndUsingItOpensTheMenuWhileNearIt() {
        assertNotNull(net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(HexComputer.COMPUTER_ITEM.get()));
        shows("use, click Diamond", "Diamond x1"); ComputerMenu menu = (ComputerMenu) world.player.containerMenu;
        // Eight blocks further along z, the menu must be invalid.
        world.player.setPos(0.5, 64, 9.5); assertFalse(menu.stillValid(world.player));
        // Back in range but with the computer block replaced, the menu must also be invalid.
        world.player.setPos(0.5, 64, 1.5); world.level.setBlockAndUpdate(world.computer, new net.minecraft.world.level.block.Block(null).defaultBlockState()); assertFalse(menu.stillValid(world.player));
    }

    @Test void screenShowsTheSnapshot() {
        shows("card 5, use, click Diamond", "Balance: 0   Card: 5", "Everyday goods", "<minecraft:diamond>  [Diamond]  Gems | 8 | A shiny gem",
                "Diamond x1  [Remove Diamond]", "Total: 8");
    }

    @Test void depositAndWithdrawMoveEmeralds() {
        shows("give minecraft:emerald 100, use, click Deposit", "Balance: 1\n");
        shows("click Deposit all, click Withdraw", "Balance: 99\n", "Inventory: 1 minecraft:emerald\n");
        // 2240 bread is 35 stacks of 64, leaving room only to fill the emerald stack: 99 − 63 =
        // 36, and the last Withdraw finds no room.
        shows("give minecraft:bread 2240, click Withdraw all, click Withdraw", "Balance: 36\n", "Inventory: 64 minecraft:emerald 64");
    }

    @Test void cartFollowsTheMenuRules() {
        shows("use"); int menuId = world.player.containerMenu.containerId;
        send("add", "example:diamond", 2); send("remove", "example:diamond", 1); send("add", "example:bread", 1); send("add", "example:bread", 64);
        // Both sends must be ignored: nonce 0 is below those already used, and the menu id is not
        // the open one.
        send(menuId, "add", "example:bread", 1, 0); send(menuId + 1, "add", "example:bread", 1, nonce++);
        assertEquals(Map.of("example:diamond", 1, "example:bread", 1), cart());
        // tick 1 posts only the one tick every command gets, as Main's loop starts at 1; after
        // clear, nine single adds must stop at 8.
        send("clear", "", 1); world.run("tick 1"); for (int i = 0; i < 9; i++) send("add", "example:bread", 1);
        assertEquals(Map.of("example:bread", 8), cart());
    }

    @Test void buyWithTheBalanceOrTheCard() {
        // Two diamonds cost 16 against a balance of 10, so the purchase is refused and the cart
        // stays.
        shows("give minecraft:emerald 10, use, click Deposit all, click Diamond, click Diamond, click Buy with balance", "Balance: 10\n", "Diamond x2");
        shows("click Remove Diamond, click Buy with balance", "Balance: 2\n", "#1 Diamond x1 8 Balance Delivered", "Inventory: 1 minecraft:diamond\n");
        // There is no card yet, so buy_card must leave the cart as it was.
        shows("click Diamond"); send("buy_card", "", 1); assertEquals(1, cart().size());
        // Card 20 − 8 = 12: the cart from before use is not charged.
        shows("card 20, use, click Diamond, click Buy with card", "Card: 12", "#2 Diamond x1 8 Card Delivered", "2 minecraft:diamond");
    }

    @Test void pendingItemsComeBackAfterARestartAndAreDeliveredOnceThereIsRoom() {
        // 2304 bread is 36 stacks of 64, so nothing bought fits, and the balance is 16 − 9 = 7.
        shows("give minecraft:emerald 16, use, click Deposit all, give minecraft:bread 2304, click Diamond, click Bread, click Buy with balance, restart, click Refresh",
                "Balance: 7\n", "#1 Diamond x1 8 Balance Ordered", "#2 Bread x1 1 Balance Ordered");
        // The bread order's 4 loaves still find no free slot.
        world.player.getInventory().items.set(0, ItemStack.EMPTY); world.run("login"); assertEquals("Delivered", status(0)); assertEquals("Ordered", status(1));
        // Forty player ticks, with no login, must deliver the pending bread.
        world.player.getInventory().items.set(1, ItemStack.EMPTY); world.run("tick 40"); assertEquals("Delivered", status(1));
    }

    @Test void apiRegistersStoresAndProductsAndTheCartTakes12Of() {
        ComputerApi.Store store = new ComputerApi.Store(id("api"), "Api", ""); ComputerApi.registerStore(store); world.run("use");
        for (int i = 0; i < 13; i++) {
            ComputerApi.registerProduct(ComputerApi.Product.item(id("" + i), id("api"), "", "", "", () -> new ItemStack(Items.BREAD, 13), () -> 1));
            world.run("tick 1"); send("add", "test:" + i, 1);
        }
        assertEquals(12, cart().size()); assertFalse(cart().containsKey("test:12"));
        ComputerApi.Product product = ComputerApi.product(id("0")); assertTrue(ComputerApi.stores().contains(store) && ComputerApi.products().contains(product));
        assertThrows(IllegalArgumentException.class, () -> ComputerApi.registerStore(store));
        assertThrows(IllegalArgumentException.class, () -> ComputerApi.registerProduct(product));
        assertThrows(IllegalArgumentException.class, () -> ComputerApi.registerProduct(ComputerApi.Product.item(id("x"), id("x"), "", "", "", () -> ItemStack.EMPTY, () -> 1)));
        // 10 × 13 = 130 loaves, split 64, 64, 2.
        assertEquals(List.of(64, 64, 2), product.handler().createDelivery(null, 10).stream().map(ItemStack::getCount).toList());
        // 316 × 13 = 4108 loaves must give no stacks.
        assertTrue(product.handler().createDelivery(null, 316).isEmpty());
    }
}
