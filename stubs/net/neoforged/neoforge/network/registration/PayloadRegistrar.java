// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    private static final java.util.Map<CustomPacketPayload.Type<?>, BiConsumer<?, IPayloadContext>> HANDLERS = new java.util.HashMap<>();

    /**
     * Codecs are ignored and handlers shared across directions here; NeoForge encodes payloads and
     * keeps directions apart.
     */
    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<?, T> codec, BiConsumer<T, IPayloadContext> handler) { HANDLERS.put(type, handler); }
    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<?, T> codec, BiConsumer<T, IPayloadContext> handler) { HANDLERS.put(type, handler); }
    public static void handle(CustomPacketPayload payload, IPayloadContext context) { ((BiConsumer<CustomPacketPayload, IPayloadContext>) HANDLERS.get(payload.type())).accept(payload, context); }
}
