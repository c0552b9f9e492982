/*
 * Client-to-server request that sets the mode component on the configurator in the sender's main
 * hand. writeEnum and readEnum carry the mode as its enum position, so both sides need the same
 * ToolMode constants in the same order. The handler runs on the server thread and ignores the
 * packet unless the main hand holds the configurator.
 */
package com.velratec.advancedrgblamps.network;

import com.velratec.advancedrgblamps.item.LampComponents;
import com.velratec.advancedrgblamps.item.LampItems;
import com.velratec.advancedrgblamps.item.ToolMode;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 设置工具模式
 */
public record SetToolModePacket(ToolMode mode) implements CustomPacketPayload {
    public static final Type<SetToolModePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "set_tool_mode"));
    public static final StreamCodec<FriendlyByteBuf, SetToolModePacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> buf.writeEnum(pkt.mode()),
            buf -> new SetToolModePacket(buf.readEnum(ToolMode.class))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SetToolModePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            ItemStack mainHand = player.getMainHandItem();
            if (mainHand.getItem() == LampItems.CONFIGURATOR_TOOL.get()) {
                // Setting the component replaces any mode already stored on that stack.
                mainHand.set(LampComponents.TOOL_MODE.get(), packet.mode());
            }
        });
    }
}
