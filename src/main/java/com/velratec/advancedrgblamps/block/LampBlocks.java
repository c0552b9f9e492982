package com.velratec.advancedrgblamps.block;

import com.velratec.advancedrgblamps.AdvancedRGBLamps;
import com.velratec.advancedrgblamps.item.LampItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LampBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(AdvancedRGBLamps.MODID);

    /**
     * The lamp gives off light at its LEVEL, which lightLevel returns unscaled.
     */
    public static final DeferredBlock<AdvancedRGBLampBlock> ADVANCED_RGB_LAMP = BLOCKS.registerBlock("advanced_rgb_lamp",
            AdvancedRGBLampBlock::new, BlockBehaviour.Properties.of().lightLevel(AdvancedRGBLampBlock::lightLevel));

    // The block item joins the items register, which is attached to the bus on its own.
    public static final DeferredItem<BlockItem> ADVANCED_RGB_LAMP_ITEM = LampItems.ITEMS.registerSimpleBlockItem(ADVANCED_RGB_LAMP);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
