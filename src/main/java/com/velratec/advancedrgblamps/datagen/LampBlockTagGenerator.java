/*
 * Block-tag data generator for the "advancedrgblamps" namespace; its addTags override adds
 * nothing, so this provider writes out no block-tag entries of its own.
 */
package com.velratec.advancedrgblamps.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class LampBlockTagGenerator extends BlockTagsProvider {

    public LampBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "advancedrgblamps", existingFileHelper);
    }

    /**
     * Left empty, so any block tag must be added here before it appears in generated data.
     */
    @Override
    protected void addTags(HolderLookup.@org.jetbrains.annotations.NotNull Provider provider) {

    }
}
