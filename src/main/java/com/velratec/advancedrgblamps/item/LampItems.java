/*
 * Registers the mod's three items through one deferred item register, and each field is a supplier
 * that yields its item only once registration has run.
 */
package com.velratec.advancedrgblamps.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LampItems {
    /**
     * registerItem hands each factory the default Properties to adjust: the tool and LED_DIODE_M
     * stack to 1, and LED_DIODE_M is also always edible and plays the advancedrgblamps:led_diode_m
     * jukebox song.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("advancedrgblamps");

    // Item to configurator tool.
    public static final Supplier<Item> CONFIGURATOR_TOOL = ITEMS.registerItem("configurator_tool",
            properties -> new ConfiguratorToolItem(properties.stacksTo(1)));

    // Item to LED Diode.
    public static final Supplier<Item> LED_DIODE = ITEMS.registerItem("led_diode",
            Item::new);

    // Item to LED Diode M.
    public static final Supplier<Item> LED_DIODE_M = ITEMS.registerItem("led_diode_m",
            properties -> new LEDDiodeMItem(properties.stacksTo(1)
                    .food(new FoodProperties.Builder().alwaysEdible().build())
                    .jukeboxPlayable(
                            ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.fromNamespaceAndPath("advancedrgblamps", "led_diode_m"))
                    )));

    /**
     * Must be called with the mod event bus before any supplier here is read with get().
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
