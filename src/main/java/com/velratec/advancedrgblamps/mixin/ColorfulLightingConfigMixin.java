/*
 * Injects at the start of Colorful Lighting's Config.getColorEmission so that the advanced RGB
 * lamp glows in the colour stored in its block entity. Each early return leaves the callback
 * untouched, so the original method runs instead. That happens when the mod's coloredLighting
 * option is off, when the block has no key, when it is another block, when the level is not a
 * LevelWrapper, when no LampBlockEntity is at the position, or when the emission is zero. Only
 * when every check passes is the return value set, which cancels the original method.
 */
package com.velratec.advancedrgblamps.mixin;

import com.velratec.advancedrgblamps.block.LampBlocks;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;

import me.erykczy.colorfullighting.accessors.LevelWrapper;
import me.erykczy.colorfullighting.common.Config;
import me.erykczy.colorfullighting.common.accessors.BlockStateAccessor;
import me.erykczy.colorfullighting.common.accessors.LevelAccessor;
import me.erykczy.colorfullighting.common.util.ColorRGB4;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Colorful Lighting 兼容 Mixin
 * 为高级灯饰提供色彩发光支持
 * 读取 BlockEntity 的自定义颜色
 */
@Mixin(value = Config.class, remap = false)
public class ColorfulLightingConfigMixin {

    /**
     * 修改 getColorEmission 以支持高级灯饰的自定义颜色
     * 从 BlockEntity 读取颜色并根据光照等级调整亮度
     */
    @Inject(method = "getColorEmission(Lme/erykczy/colorfullighting/common/accessors/LevelAccessor;Lnet/minecraft/core/BlockPos;Lme/erykczy/colorfullighting/common/accessors/BlockStateAccessor;)Lme/erykczy/colorfullighting/common/util/ColorRGB4;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void advancedrgblamps$getColorEmission(
            LevelAccessor levelAccessor,
            BlockPos pos,
            BlockStateAccessor blockStateAccessor,
            CallbackInfoReturnable<ColorRGB4> cir) {
        
        // 配置关闭彩色光照时，交由 Colorful Lighting 原逻辑处理
        if (!com.velratec.advancedrgblamps.Config.coloredLighting) {
            return;
        }
        
        // 检查是否是高级灯饰方块
        if (blockStateAccessor.getBlockKey() == null) {
            return;
        }
        
        // Ids are compared as ResourceLocation values, so only the exact registered lamp block
        // matches and every other block falls through.
        ResourceLocation blockId = blockStateAccessor.getBlockKey().location();
        if (!blockId.equals(LampBlocks.ADVANCED_RGB_LAMP.getId())) {
            return;
        }
        
        // 从 levelAccessor 获取真实的 level 并读取 BlockEntity
        if (levelAccessor instanceof LevelWrapper levelWrapper) {
            // Only a LevelWrapper exposes the real Level, which the block entity lookup needs; any
            // other LevelAccessor is left to the original logic.
            Level level = levelWrapper.getWrappedLevel();
            BlockEntity blockEntity = level.getBlockEntity(pos);
            
            if (blockEntity instanceof LampBlockEntity lampEntity) {
                // 获取当前方块状态的光照等级 (0-15)
                float lightLevel = blockStateAccessor.getLightEmission(levelAccessor, pos);
                
                // 如果灯关闭（等级0），不覆盖返回值，交由原逻辑处理
                if (lightLevel <= 0.0f) {
                    return;
                }
                
                // 调整颜色亮度：原始颜色 * (当前等级 / 15)
                float brightness = lightLevel / 15.0f;
                
                // 从 BlockEntity 获取 RGB 颜色
                ColorRGB4 baseColor = ColorRGB4.fromRGB8(
                    lampEntity.getR(),
                    lampEntity.getG(),
                    lampEntity.getB()
                );
                
                ColorRGB4 adjustedColor = baseColor.mul(brightness);
                cir.setReturnValue(adjustedColor);
            }
        }
    }
}
