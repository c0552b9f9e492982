/*
 * Slider that shows a light level from 0 to 15: the constructor scales the level to the slider's
 * 0–1 fraction, and the label converts that fraction back into a whole level.
 */
package com.velratec.advancedrgblamps.client.screen;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class LampConfigSlider extends AbstractSliderButton {
    private final Component title;

    public LampConfigSlider(int x, int y, int width, int height, Component title, double value) {
        super(x, y, width, height, title, value / 15.0);
        this.title = title;
        this.updateMessage();
    }

    protected void updateMessage() {
        // The cast truncates, so a fraction of 0.5 shows 7, and only a full slider shows 15.
        int levelValue = (int) (this.value * 15.0);
        this.setMessage(Component.literal(String.valueOf(levelValue)));
    }

    protected void applyValue() {
        this.value = Math.max(0.0, Math.min(15.0, this.value));
    }
}
