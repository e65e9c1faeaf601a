// Stand-in for NeoForge's PacketDistributor: hands each payload to its handler, in this one process.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) { PayloadRegistrar.handle(payload, () -> player); }
    public static void sendToServer(CustomPacketPayload payload) { PayloadRegistrar.handle(payload, () -> net.minecraft.client.Minecraft.getInstance().player); }
}
