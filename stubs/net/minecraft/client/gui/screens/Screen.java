// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;
    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }
    protected void init() {}
    protected <T extends AbstractWidget> T addWidget(T widget) { children.add(widget); return widget; }
    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010); }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) { focused = child; dragging = button == 0; return true; }
        }
        return false;
    }
    /**
     * There is no mouse-release handling, so dragging stays set after the button is let go, while
     * the game clears it on release.
     */
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return focused != null && dragging && button == 0 && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY); }
    public void onClose() { minecraft.setScreen(null); }
}
