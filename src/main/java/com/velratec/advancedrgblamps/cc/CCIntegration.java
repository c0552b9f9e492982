package com.velratec.advancedrgblamps.cc;

import com.velratec.advancedrgblamps.block.entity.LampBlockEntities;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;

import dan200.computercraft.api.peripheral.PeripheralCapability;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Registers the LampPeripheral capability with CC:Tweaked. All references to CC:Tweaked
 * classes are isolated here — callers must guard this class's invocation with
 * {@code ModList.get().isLoaded("computercraft")} to prevent ClassNotFoundException.
 */
public class CCIntegration {
    public static void register(IEventBus modBus) {
        modBus.addListener(CCIntegration::registerCapabilities);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The provider ignores the side, so every face exposes the same peripheral. A fresh
        // wrapper is built per query, and the cast holds because only the lamp's block entity type
        // is registered.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                LampBlockEntities.LAMP_BLOCK_ENTITY.get(),
                (blockEntity, side) -> new LampPeripheral((LampBlockEntity) blockEntity)
        );
    }
}
