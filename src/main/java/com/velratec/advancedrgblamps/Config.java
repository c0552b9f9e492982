/*
 * Declares one common config boolean, colored_lighting, which defaults to true. Its value is
 * copied into a static field whenever the config loads or reloads, so other code reads a plain
 * field.
 */
package com.velratec.advancedrgblamps;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = AdvancedRGBLamps.MODID)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue COLORED_LIGHTING = BUILDER
            .comment("Enable colored lighting?")
            .define("colored_lighting", true);

    /**
     * Static fields initialise in order, so the spec must be built after every define call on
     * BUILDER.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean coloredLighting;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        coloredLighting = COLORED_LIGHTING.get();
    }
}
