/*
 * Client screen for the computer menu that rebuilds its whole layout from a JSON snapshot carried
 * by ComputerProtocol.Snapshot payloads. Each init queues text and item icons as draw callbacks,
 * which renderBg replays, and adds buttons that send an Action packet with the menu id, an action
 * name, a product id and a running nonce. receive swaps in a new snapshot for the open menu and
 * rebuilds, and the first init asks for one by sending refresh. Store tabs only change the local
 * selection, which filters the product list without a server round trip.
 */
package com.valtavel.computer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ComputerScreen extends AbstractContainerScreen<ComputerMenu> {
    private final List<Consumer<GuiGraphics>> drawing = new ArrayList<>();
    /**
     * Starts with an empty cart because init reads the cart without a check; the other top-level
     * keys (balance, card, stores, products, orders) may be absent, as text and list fall back to
     * empty.
     */
    private JsonObject snapshot = JsonParser.parseString("{cart: {}}").getAsJsonObject();
    /**
     * Id of the selected store; null until the first init that sees a store list, which then picks
     * the first store.
     */
    private String store;
    /**
     * Counts actions sent; zero also means nothing has been sent yet, which is what makes the
     * first init request a refresh.
     */
    private long nonce;

    public ComputerScreen(ComputerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }
    public static void registerScreen(RegisterMenuScreensEvent event) { event.register(HexComputer.MENU.get(), ComputerScreen::new); }

    /**
     * Snapshots for another screen or an older menu are dropped, since containerId changes each
     * time a menu opens; rebuildWidgets clears the buttons and runs init again.
     */
    public static void receive(ComputerProtocol.Snapshot snapshot) {
        if (Minecraft.getInstance().screen instanceof ComputerScreen screen && screen.menu.containerId == snapshot.menuId()) {
            screen.snapshot = JsonParser.parseString(snapshot.json()).getAsJsonObject(); screen.rebuildWidgets();
        }
    }

    @Override protected void init() {
        // drawing is cleared because every rebuild runs init again and would otherwise stack
        // duplicate labels; next is the x at which the next button in the current row starts.
        drawing.clear(); int x = 8, y = 22, next = x; String card = text(snapshot, "card");
        label(x, 8, title.getString() + "   Balance: " + text(snapshot, "balance") + (card.isEmpty() ? "" : "   Card: " + card));
        // Action names come from the labels, so "Deposit all" sends "deposit_all" and "Withdraw"
        // sends "withdraw", each with an empty product id.
        for (String action : new String[] {"Deposit", "Deposit all", "Withdraw", "Withdraw all", "Refresh"}) next = button(action, next, y, action.toLowerCase().replace(' ', '_'), "");
        next = x; y += 24;
        for (JsonObject value : list("stores")) {
            String id = text(value, "id"); if (store == null) store = id;
            // Store buttons change the selection only on this side and rebuild, so the product
            // list below switches at once.
            next = button(text(value, "name"), next, y, button -> { store = id; rebuildWidgets(); });
            if (id.equals(store)) label(x, y + 22, text(value, "description"));
        }
        // Products of every store go into the map, so cart lines from stores not shown still get a
        // name and a price; y += 40 leaves room for the store description at y + 22.
        Map<String, JsonObject> products = new HashMap<>(); y += 40;
        for (JsonObject value : list("products")) {
            products.put(text(value, "id"), value); if (!text(value, "store").equals(store)) continue;
            // row copies y because the draw callback runs at render time, after y has moved on;
            // products start at y 86, the rows below them 22 apart.
            var icon = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(text(value, "icon"))); int row = y;
            drawing.add(graphics -> graphics.renderItem(icon.getDefaultInstance(), x, row));
            button(text(value, "name"), x + 20, y, "add", text(value, "id"));
            // Details sit in a fixed column at x + 120 rather than after the button, so rows line
            // up whatever the name's width.
            label(x + 120, y, text(value, "category") + " | " + text(value, "price") + " | " + text(value, "description")); y += 22;
        }
        label(x, y += 4, "Cart"); long total = 0;
        for (Map.Entry<String, JsonElement> line : snapshot.getAsJsonObject("cart").entrySet()) {
            JsonObject product = products.get(line.getKey()); String name = product == null ? line.getKey() : text(product, "name");
            // Lines whose product is not in the snapshot show their raw id and add nothing to the
            // total; for example 2 bread at price 1 and 1 diamond at 8 give 2 + 8 = 10.
            if (product != null) total += line.getValue().getAsInt() * Long.parseLong(text(product, "price"));
            // The quantity is printed through the JsonElement's own text, so a count of 2 shows as
            // "x2".
            label(x, y += 22, name + " x" + line.getValue()); button("Remove " + name, x + 120, y, "remove", line.getKey());
        }
        label(x, y += 22, "Total: " + total);
        // Chaining next puts "Buy with balance" just right of "Clear", and the card button after
        // it.
        next = button("Clear", x, y += 14, "clear", ""); next = button("Buy with balance", next, y, "buy_balance", "");
        // The card option only appears when the snapshot names a card, matching the header.
        if (!card.isEmpty()) button("Buy with card", next, y, "buy_card", "");
        label(x, y += 26, "Orders");
        for (JsonObject value : list("orders")) {
            // Orders are listed 12 px apart; time is read as epoch milliseconds and shown through
            // Date's default text, so every order must carry a time field.
            label(x, y += 12, "#" + text(value, "id") + " " + text(value, "product") + " x" + text(value, "quantity") + " " + text(value, "total") + " "
                    + text(value, "payment") + " " + text(value, "status") + " " + new Date(value.get("time").getAsLong()));
        }
        // Only the first init sends refresh, because send has already raised nonce above zero by
        // the time any later rebuild happens.
        if (nonce == 0) send("refresh", "");
    }

    @Override protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The whole screen is filled first, then the queued labels and icons are drawn in the
        // order init added them.
        graphics.fill(0, 0, width, height, 0xFF1E2430); drawing.forEach(draw -> draw.accept(graphics));
    }

    /**
     * The quantity is always 1; the nonce is sent and then incremented, so the first action goes
     * out with 0.
     */
    private void send(String action, String product) { PacketDistributor.sendToServer(new ComputerProtocol.Action(menu.containerId, action, product, 1, nonce++)); }
    private void label(int x, int y, String text) { drawing.add(graphics -> graphics.drawString(font, text, x, y, 0xFFFFFF)); }
    private int button(String label, int x, int y, String action, String product) { return button(label, x, y, button -> send(action, product)); }
    private int button(String label, int x, int y, Button.OnPress onPress) {
        // Width is the text width plus 10 px; the returned x adds a 4 px gap so calls can be
        // chained along one row.
        int width = font.width(label) + 10; addRenderableWidget(Button.builder(Component.literal(label), onPress).bounds(x, y, width, 20).build()); return x + width + 4;
    }
    private List<JsonObject> list(String key) {
        // A missing key gives an empty list; each element must be a JSON object, or
        // getAsJsonObject throws.
        List<JsonObject> values = new ArrayList<>(); if (snapshot.has(key)) snapshot.getAsJsonArray(key).forEach(value -> values.add(value.getAsJsonObject())); return values;
    }
    /**
     * A missing key gives the empty string, which callers use to mean "none", as with card.
     */
    private static String text(JsonObject object, String key) { return object.has(key) ? object.get(key).getAsString() : ""; }
}
