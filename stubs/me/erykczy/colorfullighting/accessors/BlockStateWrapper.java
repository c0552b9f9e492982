// Stand-in for Colorful Lighting's BlockStateWrapper.
package me.erykczy.colorfullighting.accessors;

import me.erykczy.colorfullighting.common.accessors.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStateWrapper(BlockState state) implements BlockStateAccessor {
    public ResourceKey<Block> getBlockKey() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        return id == null ? null : ResourceKey.create(Registries.BLOCK, id);
    }
    public int getLightEmission(LevelAccessor level, BlockPos pos) { return state.getLightEmission(); }
}
