// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    /**
     * Places at the clicked position itself, with no replace check, sound or stack shrink, where
     * the game places against the clicked face.
     */
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(context));
        if (state == null) return InteractionResult.FAIL;
        context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }
    public String getDescriptionId() { return block.getDescriptionId(); }
}
