// Stand-in for CC.
package dan200.computercraft.api.peripheral;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class PeripheralCapability {
    private static final BlockCapability<IPeripheral, Direction> CAPABILITY = new BlockCapability<>(ResourceLocation.fromNamespaceAndPath("computercraft", "peripheral"));
    public static BlockCapability<IPeripheral, Direction> get() { return CAPABILITY; }
}
