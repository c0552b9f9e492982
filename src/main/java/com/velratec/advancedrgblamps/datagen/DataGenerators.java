/*
 * Adds the mod's data providers when a data run posts GatherDataEvent: a block tag provider, then
 * an item tag provider built on its contents. Each one runs only when event.includeServer() is
 * true.
 */
package com.velratec.advancedrgblamps.datagen;

import com.velratec.advancedrgblamps.AdvancedRGBLamps;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = AdvancedRGBLamps.MODID)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // Both providers take this same lookup future, so their tags are built against one set of
        // registries.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // The block tags are added first, so the item tags can read them through contentsGetter.
        LampBlockTagGenerator blockTagGenerator = generator.addProvider(event.includeServer(),
                new LampBlockTagGenerator(packOutput, lookupProvider, existingFileHelper));
        // addProvider hands back the provider it was given, so blockTagGenerator is the same
        // instance the generator runs.
        generator.addProvider(event.includeServer(), new LampItemTagGenerator(packOutput, lookupProvider,
                blockTagGenerator.contentsGetter(), existingFileHelper));
    }
}
