// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static ServerPlayer serverPlayer;
    public static void sendToServer(CustomPacketPayload payload) { PayloadRegistrar.deliver(true, payload, serverPlayer); }
    /**
     * The player argument is ignored and delivery goes straight to the local client player, with
     * no network.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PayloadRegistrar.deliver(false, payload, Minecraft.getInstance().player); }
}
