/*
 * Defines the lamp block. Its state carries brightness (LEVEL 0-15), a variant index (0-9) and a
 * horizontal facing, and each block has a LampBlockEntity. Redstone drives brightness: placement
 * takes the strongest neighbour signal, neighbour changes rewrite LEVEL and set or clear the
 * entity's redstone-controlled flag, and a scheduled tick marks lamps that were placed already
 * powered. When the signal drops to zero, LEVEL resets only if redstone was in control, so
 * brightness set another way survives. Rendering overrides stop it from hiding neighbouring faces
 * or darkening light.
 */
package com.velratec.advancedrgblamps.block;

import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;
import com.velratec.advancedrgblamps.item.LampComponents;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class AdvancedRGBLampBlock extends BaseEntityBlock {

    public static final MapCodec<AdvancedRGBLampBlock> CODEC = simpleCodec(AdvancedRGBLampBlock::new);
    /**
     * The 0-15 range matches redstone signal strength, so a signal can be stored here unchanged.
     */
    public static final IntegerProperty LEVEL   = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty VARIANT = IntegerProperty.create("variant", 0, 9);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public AdvancedRGBLampBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState()
                .setValue(LEVEL, 0)
                .setValue(VARIANT, 0)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public MapCodec<AdvancedRGBLampBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        // The strongest neighbour signal becomes the starting brightness, so a lamp placed beside
        // a power-10 wire starts at LEVEL 10.
        int signal = pContext.getLevel().getBestNeighborSignal(pContext.getClickedPos());
        if (signal > 0) {
            // The redstone flag lives on the block entity, which is only looked up in tick, so a
            // tick one game tick later sets it for lamps placed already powered.
            pContext.getLevel().scheduleTick(pContext.getClickedPos(), this, 1);
        }
        // Opposite of the placer's horizontal look direction, so the front faces the player.
        Direction facing = pContext.getHorizontalDirection().getOpposite();

        return defaultBlockState()
                .setValue(LEVEL, signal)
                .setValue(VARIANT, 0)
                .setValue(FACING, facing);
    }

    /**
     * Returning false draws every face, even against another lamp.
     */
    @Override
    public boolean skipRendering(BlockState state, BlockState adjacentBlockState, Direction side) {
        return false;
    }

    @Override
    public VoxelShape getVisualShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.empty();
    }

    /**
     * Full shade brightness means no ambient-occlusion darkening on or around the lamp.
     */
    @Override
    public float getShadeBrightness(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 1F;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return true;
    }

    @Override
    public void tick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // This only sets the flag; LEVEL was already set at placement. If the power is gone by
        // now, nothing changes.
        int signal = pLevel.getBestNeighborSignal(pPos);
        if (signal > 0 && pLevel.getBlockEntity(pPos) instanceof LampBlockEntity lamp) {
            lamp.setRedstoneControlled(true);
        }
    }

    @Override
    public boolean isRandomlyTicking(BlockState pState) {
        return false;
    }

    @Override
    public void neighborChanged(BlockState pState, Level pLevel, BlockPos pPos, Block pNeighborBlock, @Nullable BlockPos pNeighborPos, boolean pMovedByPiston) {
        // Only the server updates state; client changes arrive through the state sync.
        if (pLevel.isClientSide) return;
        if (pLevel.getBlockEntity(pPos) instanceof LampBlockEntity lamp) {
            // Locks on the same block entity that the peripheral setters lock on, so redstone and
            // computer writes to LEVEL do not interleave.
            synchronized (lamp) {
                int signal = pLevel.getBestNeighborSignal(pPos);
                BlockState currentState = pLevel.getBlockState(pPos);
                if (signal > 0) {
                    lamp.setRedstoneControlled(true);
                    // UPDATE_CLIENTS syncs the new state without neighbour updates, so setting
                    // LEVEL does not fire neighborChanged on adjacent blocks.
                    pLevel.setBlock(pPos, currentState.setValue(LEVEL, signal), Block.UPDATE_CLIENTS);
                } else if (lamp.isRedstoneControlled()) {
                    lamp.setRedstoneControlled(false);
                    pLevel.setBlock(pPos, currentState.setValue(LEVEL, 0), Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHitResult) {
        // An empty-hand click does nothing and passes the interaction on.
        return InteractionResult.PASS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Every property set in the constructor and placement must be added here, or setValue on
        // it fails.
        pBuilder.add(LEVEL, VARIANT, FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new LampBlockEntity(pPos, pState);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        ItemStack stack = super.getCloneItemStack(state, target, level, pos, player);
        int variant = state.getValue(VARIANT);
        // Variant 0 leaves the stack unchanged, so only non-default variants carry the component
        // on the picked item.
        if (variant != 0) {
            stack.set(LampComponents.VARIANT.get(), variant);
        }
        return stack;
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * Reads brightness straight from LEVEL, 0-15, whichever of redstone or the peripheral last
     * wrote it.
     */
    public static int lightLevel(BlockState pState) {
        return pState.getValue(LEVEL);
    }
}
