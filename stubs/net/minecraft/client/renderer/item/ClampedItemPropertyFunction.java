// Stand-in for Minecraft's ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction {
    /**
     * The entity is a Player here, where the game takes any LivingEntity.
     */
    float unclampedCall(ItemStack stack, ClientLevel level, Player entity, int seed);
    default float call(ItemStack stack, ClientLevel level, Player entity, int seed) { return Math.max(0F, Math.min(1F, unclampedCall(stack, level, entity, seed))); }
}
