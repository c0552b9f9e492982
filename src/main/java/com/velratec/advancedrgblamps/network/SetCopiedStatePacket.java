/*
 * Client-to-server payload that stores a copied lamp state (colour, brightness and variant) on the
 * configurator in the sender's main hand. LampDataPacket.handle sends it after writing the same
 * state on the client side. The handler runs on the server thread and does nothing if the main
 * hand holds any other item.
 */
package com.velratec.advancedrgblamps.network;

import com.velratec.advancedrgblamps.item.LampComponents;
import com.velratec.advancedrgblamps.item.LampItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C 2 S: 客户端将复制好的状态覆写到配置器上
 */
public record SetCopiedStatePacket(int r, int g, int b, int brightness, int variant) implements CustomPacketPayload {
    public static final Type<SetCopiedStatePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "set_copied_state"));
    /**
     * Each of the five values is one byte decoded unsigned, so the server sees only 0–255 here. No
     * further range check is made before the values are stored.
     */
    public static final StreamCodec<FriendlyByteBuf, SetCopiedStatePacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeByte(pkt.r());
                buf.writeByte(pkt.g());
                buf.writeByte(pkt.b());
                buf.writeByte(pkt.brightness());
                buf.writeByte(pkt.variant());
            },
            buf -> new SetCopiedStatePacket(
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SetCopiedStatePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The cast holds because this type is registered only as play-to-server, so the
            // context's player is the server-side sender.
            ServerPlayer player = (ServerPlayer) context.player();
            ItemStack mainHand = player.getMainHandItem();
            // Checking the item keeps the component off any other stack the player is holding.
            if (mainHand.getItem() == LampItems.CONFIGURATOR_TOOL.get()) {
                // 存入物品 Component
                mainHand.set(LampComponents.COPIED_STATE.get(), new LampComponents.CopiedLampState(
                        packet.r(), packet.g(), packet.b(), packet.brightness(), packet.variant()));
            }
        });
    }
}
