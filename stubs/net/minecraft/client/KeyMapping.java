// Stand-in for Minecraft's KeyMapping: counts presses for consumeClick.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    public final int key;
    private int clickCount;
    /**
     * Ignores the category and registers nothing, unlike the game.
     */
    public KeyMapping(String name, int key, String category) { this.name = name; this.key = key; }
    public void click() { clickCount++; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public String getName() { return name; }
}
