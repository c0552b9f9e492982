// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public final class Component {
    public static final Map<String, String> LANG = new HashMap<>();
    private final String text;
    private final boolean translate;
    private Component(String text, boolean translate) { this.text = text; this.translate = translate; }
    public static Component translatable(String key) { return new Component(key, true); }
    public static Component literal(String text) { return new Component(text, false); }
    public static Component empty() { return literal(""); }
    /**
     * Looks keys up in the LANG map, filled by hand, where the game reads the loaded language.
     */
    public String getString() { return translate ? LANG.getOrDefault(text, text) : text; }
}
