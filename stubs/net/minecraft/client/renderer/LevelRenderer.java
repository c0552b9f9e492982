// Stand-in for Minecraft's level renderer, which is not rebuilt.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {
    public void blockChanged(Level level, BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
}
