/*
 * Client-to-server request to set a lamp's colour and light level. The handler runs on the server
 * thread and rejects positions that are unloaded or more than 64 blocks from the sender. It then
 * updates the block state's LEVEL property and the block entity's colour. When the packed colour
 * changes it asks the light engine to recheck the block, and it then sends a block update so
 * clients see the result.
 */
package com.velratec.advancedrgblamps.network;

import com.velratec.advancedrgblamps.block.AdvancedRGBLampBlock;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetLampColorPacket(BlockPos pos, int r, int g, int b, int level) implements CustomPacketPayload {
    public static final Type<SetLampColorPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "set_lamp_color"));
    public static final StreamCodec<FriendlyByteBuf, SetLampColorPacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos());
                buf.writeByte(pkt.r());
                buf.writeByte(pkt.g());
                buf.writeByte(pkt.b());
                buf.writeByte(pkt.level());
            },
            buf -> new SetLampColorPacket(
                    buf.readBlockPos(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte(),
                    buf.readUnsignedByte()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SetLampColorPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // 取出对应玩家并在此时类型转换
            ServerPlayer player = (ServerPlayer) context.player();
            ServerLevel level = player.serverLevel();
            BlockPos pos = packet.pos();

            // 1. 校验请求：区块已加载且玩家在 64 格范围内
            if (!level.isLoaded(pos)) return;
            // The squared distance is compared with 64 * 64 = 4096, which avoids a square root.
            // The +0.5 offsets measure to the block centre, so a player 64.1 blocks from it is
            // rejected.
            if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64 * 64) return;

            // 2. 获取方块实体
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof LampBlockEntity lamp) {
                // 3. 对灯饰实体加锁后再修改
                synchronized (lamp) {
                    BlockState currentState = level.getBlockState(pos);
                    // The colour is read before any change so the comparison below can tell
                    // whether lighting needs recomputing.
                    int oldColor = lamp.getPackedColor();

                    // 4. 等级/亮度处理
                    if (currentState.hasProperty(AdvancedRGBLampBlock.LEVEL)) {
                        // The codec allows 0–255 but LEVEL takes only 0–15, so for example 200 is
                        // clamped to 15. UPDATE_CLIENTS sends the change to clients without
                        // notifying neighbours.
                        int newLevel = Math.max(0, Math.min(15, packet.level()));
                        level.setBlock(pos, currentState.setValue(AdvancedRGBLampBlock.LEVEL, newLevel), Block.UPDATE_CLIENTS);
                    }

                    // 5. 更新颜色数据
                    lamp.setColor(packet.r(), packet.g(), packet.b());

                    // 6. 如果颜色变化，通知光照引擎重新计算
                    int newColor = lamp.getPackedColor();
                    // Only a real colour change triggers the light recheck; resending the same
                    // colour causes no light update.
                    if (oldColor != newColor) {
                        level.getChunkSource().getLightEngine().checkBlock(pos);
                    }
                    
                    // 通知客户端方块已更新
                    level.sendBlockUpdated(pos, level.getBlockState(pos), level.getBlockState(pos), Block.UPDATE_ALL);
                }
            }
        });
    }
}
