/*
 * Registers one creative-mode tab through a deferred register for the "advancedrgblamps"
 * namespace. The tab's icon is the configurator tool, its title comes from a translation key, and
 * it lists the tool, the lamp block and the LED diode in that order. register must be given the
 * mod event bus for the tab to exist.
 */
package com.velratec.advancedrgblamps.item;

import com.velratec.advancedrgblamps.block.LampBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LampCreativeModeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "advancedrgblamps");

    /**
     * Both icon and entries are lambdas, so the item suppliers are read only when the tab is built
     * or shown, after registration.
     */
    public static final Supplier<CreativeModeTab> ADVANCED_RGB_LAMPS_TAB = CREATIVE_MODE_TABS.register("advanced_rgb_lamps_tab", () ->
            CreativeModeTab.builder()
                    .icon(() -> new ItemStack(LampItems.CONFIGURATOR_TOOL.get()))
                    .title(Component.translatable("creativetab.advanced_rgb_lamps_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept(LampItems.CONFIGURATOR_TOOL.get());
                        // The lamp is passed as its block, which the output resolves to the
                        // block's item form.
                        output.accept(LampBlocks.ADVANCED_RGB_LAMP.get());
                        output.accept(LampItems.LED_DIODE.get());
                    }).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
