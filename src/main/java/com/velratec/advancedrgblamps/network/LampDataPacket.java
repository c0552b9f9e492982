/*
 * Carries a lamp's position, colour channels, brightness and variant from server to client, either
 * as a debug readout or as the answer to a copy request. The codec writes each number as one byte
 * and reads it back unsigned, so values round-trip only within 0–255. On the client, handle runs
 * on the main thread. For a copy response it stores the state on the held configurator and then
 * sends a SetCopiedStatePacket so the server's stack gets the same state. Both branches end by
 * showing a message.
 */
package com.velratec.advancedrgblamps.network;

import com.velratec.advancedrgblamps.item.LampComponents;
import com.velratec.advancedrgblamps.item.LampItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 灯饰数据/复制反馈数据包
 * 1. 信息模式：发送客户端显示调试信息
 * 2. 复制模式：服务端发送给客户端，由客户端写入手中的配置器
 */
public record LampDataPacket(BlockPos pos, int r, int g, int b, int brightness, int variant, boolean isCopyResponse) implements CustomPacketPayload {
    /**
     * LampNetwork registers this type for the play-to-client direction, so client and server both
     * resolve it by this id.
     */
    public static final Type<LampDataPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "lamp_data"));
    /**
     * The writer and reader must keep the same field order. writeByte keeps only the low eight
     * bits, so a value of 300 arrives as 44.
     */
    public static final StreamCodec<FriendlyByteBuf, LampDataPacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos());
                buf.writeByte(pkt.r());
                buf.writeByte(pkt.g());
                buf.writeByte(pkt.b());
                buf.writeByte(pkt.brightness());
                buf.writeByte(pkt.variant());
                buf.writeBoolean(pkt.isCopyResponse());
            },
            buf -> new LampDataPacket(
                    buf.readBlockPos(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readBoolean()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * enqueueWork moves the body off the network thread, so game state is touched only on the
     * client's main thread.
     */
    public static void handle(LampDataPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // With no local player there is no hand to write to and nowhere to show the message,
            // so the packet is dropped.
            if (mc.player == null) return;

            if (packet.isCopyResponse()) {
                // 1. 客户端先修改手中物品的数据
                var mainHand = mc.player.getMainHandItem();
                // If the main hand no longer holds the configurator, the local stack is left
                // alone, but the state is still sent to the server, which makes its own main-hand
                // check.
                if (mainHand.getItem() == LampItems.CONFIGURATOR_TOOL.get()) {
                    mainHand.set(LampComponents.COPIED_STATE.get(), new LampComponents.CopiedLampState(
                            packet.r(), packet.g(), packet.b(), packet.brightness(), packet.variant()));
                }
                
                // 2. 再把复制的数据发回服务端保存
                PacketDistributor.sendToServer(new SetCopiedStatePacket(
                        packet.r(), packet.g(), packet.b(), packet.brightness(), packet.variant()));
                
                 // 显示复制反馈
                mc.player.displayClientMessage(Component.literal(String.format("§aCopied: RGB(%d, %d, %d) Brightness:%d Variant:%d",
                        packet.r(), packet.g(), packet.b(), packet.brightness(), packet.variant())), true);
            } else {
                // 显示调试信息
                mc.player.displayClientMessage(Component.literal(String.format("§e[Debug] %s §7| RGB(%d, %d, %d) | Brightness: %d | Variant: %d",
                    packet.pos().toShortString(),
                    packet.r(), packet.g(), packet.b(),
                    packet.brightness(), packet.variant())), false);
            }
        });
    }
}
