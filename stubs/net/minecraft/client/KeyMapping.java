// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    public final int key;
    private final String category;
    private int clickCount;
    public KeyMapping(String name, int key, String category) { this.name = name; this.key = key; this.category = category; }
    public void click() { clickCount++; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public String getName() { return name; }
    public String getCategory() { return category; }
}
