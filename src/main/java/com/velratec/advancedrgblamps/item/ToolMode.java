/*
 * Four operating modes of the configurator tool, saved on a stack by constant name through CODEC
 * and cycled in declaration order by next().
 */
package com.velratec.advancedrgblamps.item;

import com.mojang.serialization.Codec;

/**
 * Tryb operacyjny narzędzia konfiguracyjnego lampy RGB.
 * Zapamiętywany w item stacku jako DataComponent.
 */
public enum ToolMode {
    EDIT,
    COPY,
    PASTE,
    DEBUG;

    /**
     * Encoding writes the constant name; decoding uppercases first, so "copy" reads as COPY, while
     * an unknown name makes valueOf throw.
     */
    public static final Codec<ToolMode> CODEC =
            Codec.STRING.xmap(s -> ToolMode.valueOf(s.toUpperCase()), ToolMode::name);

    public ToolMode next() {
        ToolMode[] vals = values();
        // Wraps around: DEBUG has ordinal 3, and (3 + 1) % 4 = 0 gives EDIT, so reordering
        // constants changes the cycle.
        return vals[(this.ordinal() + 1) % vals.length];
    }

    public String displayName() {
        return switch (this) {
            case EDIT  -> "Edit";
            case COPY  -> "Copy";
            case PASTE -> "Paste";
            case DEBUG -> "Debug";
        };
    }
}
