/*
 * Declares the mod's sound events in a deferred register, and register attaches it to the mod bus
 * so the entries exist once registration runs.
 */
package com.velratec.advancedrgblamps.sound;

import com.velratec.advancedrgblamps.AdvancedRGBLamps;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LampSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, AdvancedRGBLamps.MODID);

    // The song of LED Diode M, played through its jukebox_song data; sounds.json names its file.
    public static final DeferredHolder<SoundEvent, SoundEvent> LED_DIODE_M = SOUND_EVENTS.register("led_diode_m",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(AdvancedRGBLamps.MODID, "led_diode_m")));

    /**
     * LED_DIODE_M can be read only after this register has been attached and the registration
     * event has filled it.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
