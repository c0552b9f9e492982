package com.velratec.advancedrgblamps;

import com.velratec.advancedrgblamps.block.LampBlocks;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntities;
import com.velratec.advancedrgblamps.cc.CCIntegration;
import com.velratec.advancedrgblamps.client.ClientEvents;
import com.velratec.advancedrgblamps.item.LampComponents;
import com.velratec.advancedrgblamps.item.LampCreativeModeTabs;
import com.velratec.advancedrgblamps.item.LampItems;
import com.velratec.advancedrgblamps.sound.LampSounds;
import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(AdvancedRGBLamps.MODID)
public class AdvancedRGBLamps {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "advancedrgblamps";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once during mod loading. Each register call attaches a deferred registry to the mod
     * bus, so entries are created in the registry phase.
     */
    public AdvancedRGBLamps(final IEventBus modBus, final ModContainer container) {
        // Register our deferred registries
        LampCreativeModeTabs.register(modBus);
        LampComponents.register(modBus);
        LampItems.register(modBus);
        LampBlocks.register(modBus);
        LampBlockEntities.register(modBus);
        LampSounds.register(modBus);

        // Register client-only event listeners
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientEvents.registerModBusEvents(modBus);
        }

        // Optional: Log if Colorful Lighting is present
        if (ModList.get().isLoaded("colorful_lighting")) {
            LOGGER.info("Colorful Lighting detected: colored lighting enabled.");
        }

        // CC:Tweaked peripheral integration (only registers capability if CC:T is present)
        if (ModList.get().isLoaded("computercraft")) {
            LOGGER.info("CC:Tweaked detected: registering lamp peripheral");
            CCIntegration.register(modBus);
        }

        // Register the commonSetup method for modloading
        modBus.addListener(this::commonSetup);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Logs the cached flag that Config fills in from config events.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Colored Lighting >> {}", Config.coloredLighting);
    }
}
