// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft.world.item.crafting;

public class SmeltingRecipe {}
