// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.function.Consumer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    public ItemStack mainHand;
    public Direction facing = Direction.NORTH;
    public boolean crouching;
    public Consumer<String> messages = System.out::println;
    protected Player(Level level, ItemStack mainHand) { this.level = level; this.mainHand = mainHand; }
    public Level level() { return level; }
    public ItemStack getMainHandItem() { return mainHand; }
    public boolean isCrouching() { return crouching; }
    public Direction getDirection() { return facing; }
    /**
     * Measures from a fixed point at 0, 64, 0, not from the player's position as the game does.
     */
    public double distanceToSqr(double x, double y, double z) { return x * x + (y - 64) * (y - 64) + z * z; }
    public void displayClientMessage(Component message, boolean actionBar) { messages.accept((actionBar ? "[action bar] " : "[chat] ") + message.getString().replaceAll("§.", "")); }
}
