// Stand-in for Colorful Lighting's LevelWrapper.
package me.erykczy.colorfullighting.accessors;

import me.erykczy.colorfullighting.common.accessors.LevelAccessor;
import net.minecraft.world.level.Level;

public record LevelWrapper(Level level) implements LevelAccessor {
    public Level getWrappedLevel() { return level; }
}
