// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, ItemStack mainHand) { super(level, mainHand); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
