// Stand-in for Colorful Lighting's Config.
package me.erykczy.colorfullighting.common;

import host.GameHost;
import me.erykczy.colorfullighting.common.accessors.*;
import me.erykczy.colorfullighting.common.util.ColorRGB4;
import net.minecraft.core.BlockPos;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Config {
    public static ColorRGB4 getColorEmission(LevelAccessor level, BlockPos pos, BlockStateAccessor state) {
        CallbackInfoReturnable<ColorRGB4> callback = GameHost.injectHead(Config.class, "getColorEmission", level, pos, state);
        if (callback.isCancelled()) return callback.getReturnValue();
        return ColorRGB4.fromRGB8(255, 255, 255).mul(state.getLightEmission(level, pos) / 15F);
    }
}
