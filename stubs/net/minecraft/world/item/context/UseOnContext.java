// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;
    public UseOnContext(Player player, ItemStack stack, BlockPos pos) { this.player = player; this.stack = stack; this.pos = pos; }
    public Player getPlayer() { return player; }
    /**
     * Level and facing come from the player here, so a null player throws, where the game stores
     * the level and gives north with no player.
     */
    public Level getLevel() { return player.level(); }
    public ItemStack getItemInHand() { return stack; }
    public BlockPos getClickedPos() { return pos; }
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
