/*
 * Holds the deferred register for block entity types and adds one lamp type bound to the advanced
 * RGB lamp block; register must be given the mod bus for it to take effect.
 */
package com.velratec.advancedrgblamps.block.entity;

import com.velratec.advancedrgblamps.AdvancedRGBLamps;
import com.velratec.advancedrgblamps.block.LampBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LampBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            Registries.BLOCK_ENTITY_TYPE, AdvancedRGBLamps.MODID);

    /**
     * The lamp block is fetched inside the lambda only when the registry fires, so that block must
     * already be registered by then.
     */
    public static final Supplier<BlockEntityType<LampBlockEntity>> LAMP_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "lamp_block_entity", () -> BlockEntityType.Builder.of(
                    LampBlockEntity::new, LampBlocks.ADVANCED_RGB_LAMP.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
