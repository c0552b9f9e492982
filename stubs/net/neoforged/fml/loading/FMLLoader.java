// Stand-in for FML's FMLLoader.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLLoader {
    public static Dist getDist() { return FMLEnvironment.dist; }
}
