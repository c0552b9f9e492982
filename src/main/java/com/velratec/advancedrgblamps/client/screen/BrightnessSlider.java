package com.velratec.advancedrgblamps.client.screen;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Barra de nivel de luz (0-15) de la pantalla de color.
 * Se renderiza como una barra rellena hasta el nivel, con el número encima.
 */
public class BrightnessSlider extends LampConfigSlider {
    private final Font font;

    public BrightnessSlider(int x, int y, int width, int height, int level, Font font) {
        super(x, y, width, height, Component.empty(), level);
        this.font = font;
    }

    public int getLevel() {
        // Truncates as the label does, so the level sent is the one shown.
        return (int) (this.value * 15.0);
    }

    public void draw(GuiGraphics g, int mx, int my, float partial) {
        renderWidget(g, mx, my, partial);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        // The handle sits where a click sets the value: 4 px in from each end.
        int handleX = x + 4 + (int) (this.value * (w - 8));
        g.fill(x, y, x + w, y + h, 0xFF333333);
        g.fill(x, y, handleX, y + h, 0xFFAA8800);
        g.fill(handleX - 1, y - 1, handleX + 1, y + h + 1, 0xFFFFFFFF);

        Component label = getMessage();
        g.drawString(font, label, x + (w - font.width(label)) / 2, y + (h - font.lineHeight) / 2 + 1, 0xFFFFFF, false);
    }
}
