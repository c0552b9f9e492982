// Stand-in for Minecraft's FoodProperties.
package net.minecraft.world.food;

/**
 * Unlike Minecraft's, it holds no nutrition or saturation.
 */
public record FoodProperties(boolean canAlwaysEat) {
    public static class Builder {
        private boolean canAlwaysEat;
        public Builder alwaysEdible() { canAlwaysEat = true; return this; }
        public FoodProperties build() { return new FoodProperties(canAlwaysEat); }
    }
}
