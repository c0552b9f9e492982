// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelReader {
    public final boolean isClientSide;
    private final Level client;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<ScheduledTick> ticks = new ArrayList<>();
    private long time;
    private final Thread thread = Thread.currentThread();
    private record ScheduledTick(BlockPos pos, Block block, long due) {}
    protected Level(boolean isClientSide, Level client) { this.isClientSide = isClientSide; this.client = client; }
    public boolean isClientSide() { return isClientSide; }
    /**
     * Every position counts as loaded and unset ones read as air, unlike the game's chunk-based
     * loading.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    // As in the game, a server level hands its block entities to its own thread alone.
    public BlockEntity getBlockEntity(BlockPos pos) { return !isClientSide && Thread.currentThread() != thread ? null : blockEntities.get(pos); }
    /**
     * Always returns true, even for an unchanged state, where the game returns false for an
     * unchanged state or an unloaded position.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) states.remove(pos);
        else states.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        boolean newBlock = old.getBlock() != state.getBlock();
        if (newBlock) {
            blockEntities.remove(pos);
            blockEntity = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
            if (blockEntity != null) { blockEntity.setLevel(this); blockEntities.put(pos, blockEntity); }
        } else if (blockEntity != null) {
            blockEntity.setBlockState(state);
        }
        // The paired client level is updated at once, with flags 0, in place of network sync.
        if (client != null && (flags & Block.UPDATE_CLIENTS) != 0) {
            client.setBlock(pos, state, 0);
            // A block entity new to the client starts from the update tag, as chunk data does.
            if (newBlock && blockEntity != null) client.getBlockEntity(pos).loadWithComponents(blockEntity.getUpdateTag(null), null);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = pos.relative(direction);
                BlockState neighborState = getBlockState(neighbor);
                neighborState.getBlock().neighborChanged(neighborState, this, neighbor, state.getBlock(), pos, false);
            }
        }
        return true;
    }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (client != null && packet != null && client.getBlockEntity(pos) != null) { client.getBlockEntity(pos).loadWithComponents(packet.tag(), null); }
    }
    /**
     * Reads the POWER property of each neighbour, not the directional signal it emits as in the
     * game.
     */
    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        for (Direction direction : Direction.values()) {
            BlockState neighbor = getBlockState(pos.relative(direction));
            if (neighbor.hasProperty(BlockStateProperties.POWER)) best = Math.max(best, neighbor.getValue(BlockStateProperties.POWER));
        }
        return best;
    }
    public void scheduleTick(BlockPos pos, Block block, int delay) { ticks.add(new ScheduledTick(pos, block, time + delay)); }
    /**
     * Runs due ticks in the order they were added, with no priority and a null random source,
     * unlike the game's tick scheduler.
     */
    public void tick() {
        time++;
        for (ScheduledTick tick : List.copyOf(ticks)) {
            if (tick.due() > time) continue;
            ticks.remove(tick);
            BlockState state = getBlockState(tick.pos());
            if (state.getBlock() == tick.block()) tick.block().tick(state, (ServerLevel) this, tick.pos(), null);
        }
    }
    /**
     * Gives null wherever there is no block entity, where NeoForge can also answer from a provider
     * registered on the block alone.
     */
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }
    public Map<BlockPos, BlockState> states() { return states; }
}
