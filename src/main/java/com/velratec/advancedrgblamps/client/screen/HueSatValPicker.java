package com.velratec.advancedrgblamps.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Cuadro de saturación (eje X, 0-1) y valor (eje Y, 1 arriba, 0 abajo).
 * Se dibuja con el hue de la barra de hue.
 * Drag o click para seleccionar saturación y valor.
 */
public class HueSatValPicker extends AbstractWidget {
    private float saturation; // 0-1
    private float value; // 0-1
    private float hue = 0f; // último hue dibujado

    public HueSatValPicker(int x, int y, int width, int height, float saturation, float value) {
        super(x, y, width, height, Component.empty());
        this.saturation = saturation;
        this.value = value;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getValue() {
        return value;
    }

    public void renderWithHue(GuiGraphics g, float hue) {
        this.hue = hue;
        renderWidget(g, 0, 0, 0f);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        // Each column is one saturation, fading from full value at the top to black at the bottom.
        for (int col = 0; col < w; col++) {
            int top = 0xFF000000 | hsvToRgb(hue, (float) col / w, 1f);
            g.fillGradient(x + col, y, x + col + 1, y + h, top, 0xFF000000);
        }

        // Marcador: anillo blanco con el color elegido dentro
        int markX = x + (int) (saturation * w);
        int markY = y + (int) ((1f - value) * h);
        g.fill(markX - 2, markY - 2, markX + 3, markY + 3, 0xFFFFFFFF);
        g.fill(markX - 1, markY - 1, markX + 2, markY + 2, 0xFF000000 | hsvToRgb(hue, saturation, value));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            updateFromMouse(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // As on the hue bar, dragging updates only while the pointer stays over the square.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            updateFromMouse(mouseX, mouseY);
            return true;
        }
        return false;
    }

    private void updateFromMouse(double mouseX, double mouseY) {
        // The left edge is saturation 0 and the top edge value 1.
        saturation = Math.max(0f, Math.min(1f, (float) ((mouseX - getX()) / getWidth())));
        value = Math.max(0f, Math.min(1f, 1f - (float) ((mouseY - getY()) / getHeight())));
    }

    /**
     * Hue 0-360 and saturation and value 0-1 to 0xRRGGBB. Each channel is rounded, so a colour
     * read back by the screen's rgbToHsv comes out unchanged. For example, (30, 1, 1) gives
     * 0xFF8000.
     */
    public static int hsvToRgb(float hue, float saturation, float value) {
        float c = value * saturation;
        // 360 wraps to 0, so both ends of the hue bar are red.
        float h = (hue % 360f) / 60f;
        float x = c * (1f - Math.abs(h % 2f - 1f));
        float r, g, b;
        switch ((int) h) {
            case 0 -> { r = c; g = x; b = 0f; }
            case 1 -> { r = x; g = c; b = 0f; }
            case 2 -> { r = 0f; g = c; b = x; }
            case 3 -> { r = 0f; g = x; b = c; }
            case 4 -> { r = x; g = 0f; b = c; }
            default -> { r = c; g = 0f; b = x; }
        }
        float m = value - c;
        return Math.round((r + m) * 255f) << 16 | Math.round((g + m) * 255f) << 8 | Math.round((b + m) * 255f);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Sin narración
    }
}
