/*
 * Defines the network packets between the computer screen and the server, registered under
 * protocol version "1". Action carries client requests to the server, where handle passes them to
 * the player's open ComputerMenu; Snapshot carries the whole shop state back as one JSON string
 * for ComputerScreen. sync builds that JSON from ComputerData, the card balance, the registered
 * stores and products, the menu's cart and the latest orders, and is called after each handled
 * menu action.
 */
package com.valtavel.computer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavel.computer.api.ComputerApi;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ComputerProtocol {
    private ComputerProtocol() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(Action.TYPE, Action.CODEC, Action::handle);
        registrar.playToClient(Snapshot.TYPE, Snapshot.CODEC, (payload, context) -> ComputerScreen.receive(payload));
    }

    public static void sync(ServerPlayer player, ComputerMenu menu) {
        ComputerData data = ComputerData.get(player.serverLevel());
        JsonObject root = new JsonObject();
        // The balance is sent as a decimal string so the full long value reaches the client
        // unchanged.
        root.addProperty("balance", Long.toString(data.balance(player.getUUID())));
        // An empty string here means no card or no readable card balance.
        root.addProperty("card", ComputerPayments.cardBalance(player));
        JsonArray stores = new JsonArray();
        for (ComputerApi.Store store : ComputerApi.stores()) {
            JsonObject object = new JsonObject(); object.addProperty("id", store.id().toString());
            object.addProperty("name", store.name()); object.addProperty("description", store.description()); stores.add(object);
        }
        root.add("stores", stores);
        JsonArray products = new JsonArray();
        for (ComputerApi.Product product : ComputerApi.products()) {
            // At most 256 available products are sent per snapshot; later ones are left out.
            if (products.size() >= 256) break;
            // A product whose checks or suppliers throw is logged and skipped, so one broken
            // product does not stop the snapshot.
            try {
                if (!product.available().test(player)) continue;
                JsonObject object = new JsonObject(); object.addProperty("id", product.id().toString()); object.addProperty("store", product.storeId().toString());
                object.addProperty("name", product.name()); object.addProperty("description", product.description());
                // Negative prices are shown as 0.
                object.addProperty("category", product.category()); object.addProperty("price", Long.toString(Math.max(0, product.price().getAsLong())));
                object.addProperty("icon", BuiltInRegistries.ITEM.getKey(product.icon().get().getItem()).toString()); products.add(object);
            } catch (RuntimeException exception) { HexComputer.LOGGER.warn("Skipping invalid shop product {}", product.id(), exception); }
        }
        root.add("products", products);
        JsonObject cart = new JsonObject(); menu.cart().forEach(cart::addProperty); root.add("cart", cart);
        JsonArray orders = new JsonArray();
        List<ComputerData.Order> accountOrders = data.orders(player.getUUID());
        // Walks backwards to send the newest 12 orders first, e.g. with 20 orders indices 19 down
        // to 8.
        for (int i = accountOrders.size() - 1; i >= Math.max(0, accountOrders.size() - 12); i--) {
            ComputerData.Order order = accountOrders.get(i); JsonObject object = new JsonObject();
            object.addProperty("id", order.id); object.addProperty("product", order.product); object.addProperty("quantity", order.quantity);
            object.addProperty("total", Long.toString(order.total)); object.addProperty("payment", order.payment);
            object.addProperty("time", order.timestamp); object.addProperty("status", order.status); orders.add(object);
        }
        root.add("orders", orders);
        // The menu id lets the client match the snapshot to the screen it has open.
        PacketDistributor.sendToPlayer(player, new Snapshot(menu.containerId, root.toString()));
    }

    public record Action(int menuId, String action, String product, int quantity, long nonce) implements CustomPacketPayload {
        public static final Type<Action> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(HexComputer.ID, "action"));
        /**
         * Fields are encoded and decoded in this order, so the client's writer must match it
         * exactly.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, Action::menuId,
                ByteBufCodecs.STRING_UTF8, Action::action, ByteBufCodecs.STRING_UTF8, Action::product, ByteBufCodecs.VAR_INT, Action::quantity,
                ByteBufCodecs.VAR_LONG, Action::nonce, Action::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
        private static void handle(Action payload, IPayloadContext context) {
            // Packets from players whose open menu is not a ComputerMenu are dropped here; the
            // menu itself checks the menu id and nonce.
            if (context.player() instanceof ServerPlayer player && player.containerMenu instanceof ComputerMenu menu) menu.action(player, payload);
        }
    }

    public record Snapshot(int menuId, String json) implements CustomPacketPayload {
        public static final Type<Snapshot> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(HexComputer.ID, "snapshot"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Snapshot> CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, Snapshot::menuId,
                ByteBufCodecs.STRING_UTF8, Snapshot::json, Snapshot::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
