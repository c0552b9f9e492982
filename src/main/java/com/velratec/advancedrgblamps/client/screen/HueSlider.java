/*
 * Horizontal hue bar for the lamp screen. renderWidget paints one gradient column per pixel around
 * the colour wheel and draws a white marker at the current hue. Left clicks or drags inside the
 * bar set the hue from the mouse's x position. The screen reads getHue each frame to shade the
 * saturation/value square and the preview swatch.
 */
package com.velratec.advancedrgblamps.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Barra de selección de hue (0-360°).
 * Se renderiza como un gradiente arcoíris horizontal.
 * Drag o click para seleccionar un valor de hue.
 */
public class HueSlider extends AbstractWidget {
    private float hue = 0f; // 0-360

    public HueSlider(int x, int y, int width, int height, float initialHue) {
        super(x, y, width, height, Component.empty());
        // The constructor stores initialHue as given; only setHue and mouse input clamp it to
        // 0–360.
        this.hue = initialHue;
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = Math.max(0f, Math.min(360f, hue));
    }

    /**
     * The screen registers this widget with addWidget, which adds it for input only, so the screen
     * calls draw itself each frame.
     */
    public void draw(GuiGraphics g, int mx, int my, float partial) {
        renderWidget(g, mx, my, partial);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        // Background gradiente arcoíris
        for (int col = 0; col < w; col++) {
            // For w = 160, column 0 blends hue 0 into 2.25, and the last column ends at 360, so
            // the columns join without steps.
            float h0 = ((float) col / w) * 360f;
            float h1 = ((float) (col + 1) / w) * 360f;
            int c0 = 0xFF000000 | HueSatValPicker.hsvToRgb(h0, 1f, 1f);
            int c1 = 0xFF000000 | HueSatValPicker.hsvToRgb(h1, 1f, 1f);
            g.fillGradient(x + col, y, x + col + 1, y + h, c0, c1);
        }

        // Indicador de posición (línea blanca)
        int cursorX = x + (int) ((hue / 360f) * w);
        // The marker is 2 pixels wide and overhangs the bar by one pixel above and below; hue 180
        // on a 160-wide bar puts it at x + 80.
        g.fill(cursorX - 1, y - 1, cursorX + 1, y + h + 1, 0xFFFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            updateHueFromMouse(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags update the hue only while the pointer is over the bar, so leaving the bar freezes
        // the hue at its last value inside it.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            updateHueFromMouse(mouseX);
            return true;
        }
        return false;
    }

    private void updateHueFromMouse(double mouseX) {
        // For example, a 160-wide bar clicked 40 pixels from its left edge gives t = 0.25 and a
        // hue of 90.
        float t = (float) ((mouseX - getX()) / getWidth());
        hue = Math.max(0f, Math.min(360f, t * 360f));
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Sin narración
    }
}
