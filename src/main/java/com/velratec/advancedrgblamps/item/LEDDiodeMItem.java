package com.velratec.advancedrgblamps.item;

import net.minecraft.world.item.Item;

/**
 * LED Diode M: edible, and plays its song in a jukebox. Both come from the properties LampItems
 * gives it.
 */
public class LEDDiodeMItem extends Item {

    public LEDDiodeMItem(Properties properties) {
        super(properties);
    }
}
