/*
 * Item-tag data generator for the "advancedrgblamps" namespace, whose addTags places the
 * LED_DIODE_M item in the vanilla minecraft:music_discs item tag, so code that checks that tag
 * treats the item as a music disc.
 */
package com.velratec.advancedrgblamps.datagen;

import com.velratec.advancedrgblamps.item.LampItems;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;

public class LampItemTagGenerator extends ItemTagsProvider {

    public LampItemTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                                @Nullable ExistingFileHelper existingFileHelper) {
        // The block-tag lookup is passed on to ItemTagsProvider, which uses it when item tags copy
        // entries from block tags.
        super(output, lookupProvider, blockTags, "advancedrgblamps", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // The key names the vanilla tag in the item registry; the local constant-style name does
        // not make it a field, so it is rebuilt on each addTags call.
        TagKey<Item> MUSIC_DISCS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.tryParse("minecraft:music_discs"));
        if (MUSIC_DISCS != null) {
            // LED_DIODE_M.get() resolves the registered item, so addTags must only run after the
            // item register has filled its entries.
            this.tag(MUSIC_DISCS).add(LampItems.LED_DIODE_M.get());
        }
    }
}
