/*
 * Supplies the lamp's block tint. Tint layer 0 takes the packed colour stored in the lamp's block
 * entity. Other layers, a missing level or position, and a non-lamp block entity all get white,
 * which leaves the texture untinted.
 */
package com.velratec.advancedrgblamps.client;

import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class LampColorHandler implements BlockColor {

    @Override
    public int getColor(BlockState state, @Nullable BlockAndTintGetter level,
                        @Nullable BlockPos pos, int tintIndex) {
        if (tintIndex != 0) return 0xFFFFFF;
        if (level == null || pos == null) return 0xFFFFFF;

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof LampBlockEntity lamp) {
            return lamp.getPackedColor();
        }

        return 0xFFFFFF;
    }
}
