/*
 * Registers the four payload types with NeoForge during payload-handler registration, pairing each
 * type with its codec and handler. Three types go from client to server, and only LampDataPacket
 * goes from server to client.
 */
package com.velratec.advancedrgblamps.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "advancedrgblamps")
public class LampNetwork {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // "1" is the version string for these payloads, so client and server must register the
        // same string.
        PayloadRegistrar registrar = event.registrar("1");
        
        registrar.playToServer(SetLampColorPacket.TYPE, SetLampColorPacket.STREAM_CODEC, SetLampColorPacket::handle);
        registrar.playToServer(SetToolModePacket.TYPE, SetToolModePacket.STREAM_CODEC, SetToolModePacket::handle);
        // 复制状态专用通道
        registrar.playToServer(SetCopiedStatePacket.TYPE, SetCopiedStatePacket.STREAM_CODEC, SetCopiedStatePacket::handle);
        
        registrar.playToClient(LampDataPacket.TYPE, LampDataPacket.STREAM_CODEC, LampDataPacket::handle);
    }
}
