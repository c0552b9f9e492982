/*
 * Colour editor for a clicked lamp. init reads the block's LEVEL property and the block entity's
 * RGB, converts the colour to hue, saturation and value, and lays out a centred panel. The panel
 * holds a saturation/value picker, a hue bar, a brightness slider and Close and Set buttons. The
 * widgets are added for input only, so render draws them itself and feeds the hue bar's value into
 * the picker and a preview swatch. Set converts the chosen HSV back to RGB, sends it with the
 * light level to the server, applies the same change to the client's block and block entity, and
 * closes the screen if a lamp block entity is there.
 */
package com.velratec.advancedrgblamps.client.screen;

import com.velratec.advancedrgblamps.block.AdvancedRGBLampBlock;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;
import com.velratec.advancedrgblamps.network.SetLampColorPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LampConfigScreen extends Screen {
    private static final Component TITLE = Component.translatable("gui.advancedrgblamps.lamp_config_screen");
    private static final Component LBL_SET = Component.translatable("gui.advancedrgblamps.lamp_config_screen_set");
    private static final Component LBL_CLOSE = Component.translatable("gui.advancedrgblamps.lamp_config_screen_close");

    /**
     * Pixel sizes for the layout; init sums them into a panel 226 wide and 214 tall.
     */
    private static final int PAD = 12;
    private static final int PICKER_W = 160;
    private static final int PICKER_H = 110;
    private static final int HUE_H = 12;
    private static final int BRIGHT_H = 16;
    private static final int SWATCH_W = 36;
    private static final int BTN_H = 18;
    private static final int GAP = 6;
    private static final int TITLE_H = 10;

    private int panelX, panelY, panelW, panelH;
    private int btnSetX, btnCloseX, btnY, btnW;

    private final UseOnContext context;
    private HueSatValPicker svPicker;
    private HueSlider hueSlider;
    private BrightnessSlider brightnessSlider;

    public LampConfigScreen(UseOnContext context) {
        super(TITLE);
        this.context = context;
    }

    @Override
    protected void init() {
        super.init();
        if (minecraft == null) return;

        BlockPos pos = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(pos);

        // Each time init runs, the widgets are rebuilt from the world's current values, so any
        // edits not yet sent are dropped.
        int curLevel = state.getValue(AdvancedRGBLampBlock.LEVEL);
        // Fallback used when the block entity is not a lamp: hue 0 with full saturation and value.
        float[] hsv = new float[]{0f, 1f, 1f};

        BlockEntity be = context.getLevel().getBlockEntity(pos);
        if (be instanceof LampBlockEntity lamp) {
            hsv = rgbToHsv(lamp.getR(), lamp.getG(), lamp.getB());
        }

        int innerW = PICKER_W + GAP + SWATCH_W;
        panelW = PAD + innerW + PAD;
        panelH = PAD + TITLE_H + GAP + PICKER_H + GAP + HUE_H + GAP + BRIGHT_H + GAP + BTN_H + PAD;
        // For example, on a 480 by 270 screen the panel starts at (127, 28); an odd remainder is
        // truncated by integer division.
        panelX = (this.width - panelW) / 2;
        panelY = (this.height - panelH) / 2;

        int cx = panelX + PAD;
        int y = panelY + PAD + TITLE_H + GAP;
        svPicker = new HueSatValPicker(cx, y, PICKER_W, PICKER_H, hsv[1], hsv[2]);
        this.addWidget(svPicker);

        y += PICKER_H + GAP;

        hueSlider = new HueSlider(cx, y, PICKER_W, HUE_H, hsv[0]);
        this.addWidget(hueSlider);

        y += HUE_H + GAP;

        brightnessSlider = new BrightnessSlider(cx, y, innerW, BRIGHT_H, curLevel, this.font);
        this.addWidget(brightnessSlider);

        y += BRIGHT_H + GAP;
        btnY = y;
        // The two buttons split the inner width minus one gap, so each is (202 - 6) / 2 = 98 wide,
        // with Close on the left and Set on the right.
        btnW = (innerW - GAP) / 2;

        btnCloseX = cx;
        btnSetX = cx + btnW + GAP;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        this.renderBackground(g, mx, my, partial);

        // A translucent dark fill comes first, and four one-pixel border strips are drawn over it.
        g.fill(panelX, panelY, panelX + panelW, panelY + panelH, 0xE0111111);

        g.fill(panelX, panelY, panelX + panelW, panelY + 1, 0xFF666666);
        g.fill(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, 0xFF666666);
        g.fill(panelX, panelY, panelX + 1, panelY + panelH, 0xFF666666);
        g.fill(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, 0xFF666666);

        g.drawString(this.font, TITLE, panelX + PAD, panelY + PAD, 0xFFFFFF, false);

        float hue = hueSlider.getHue();
        // The picker holds no hue of its own, so it gets the hue bar's value every frame to shade
        // its square.
        svPicker.renderWithHue(g, hue);

        // The swatch previews exactly the colour Set would send, framed by a one-pixel border just
        // outside its area.
        int rgb = HueSatValPicker.hsvToRgb(hue, svPicker.getSaturation(), svPicker.getValue());
        int swatchX = svPicker.getX() + PICKER_W + GAP;
        int swatchY = svPicker.getY();
        g.fill(swatchX - 1, swatchY - 1, swatchX + SWATCH_W + 1, swatchY, 0xFF666666);
        g.fill(swatchX - 1, swatchY + PICKER_H, swatchX + SWATCH_W + 1, swatchY + PICKER_H + 1, 0xFF666666);
        g.fill(swatchX - 1, swatchY, swatchX, swatchY + PICKER_H, 0xFF666666);
        g.fill(swatchX + SWATCH_W, swatchY, swatchX + SWATCH_W + 1, swatchY + PICKER_H, 0xFF666666);
        g.fill(swatchX, swatchY, swatchX + SWATCH_W, swatchY + PICKER_H, 0xFF000000 | rgb);

        hueSlider.draw(g, mx, my, partial);

        brightnessSlider.draw(g, mx, my, partial);

        renderButton(g, btnCloseX, btnY, btnW, BTN_H, LBL_CLOSE, isHoveringBtn(mx, my, btnCloseX));
        renderButton(g, btnSetX, btnY, btnW, BTN_H, LBL_SET, isHoveringBtn(mx, my, btnSetX));
    }

    private void renderButton(GuiGraphics g, int x, int y, int w, int h, Component label, boolean hovered) {
        int bg = hovered ? 0xFF555555 : 0xFF333333;
        int border = hovered ? 0xFFAAAAAA : 0xFF666666;
        g.fill(x, y, x + w, y + h, bg);
        g.fill(x, y, x + w, y + 1, border);
        g.fill(x, y + h - 1, x + w, y + h, border);
        g.fill(x, y, x + 1, y + h, border);
        g.fill(x + w - 1, y, x + w, y + h, border);
        int tx = x + (w - this.font.width(label)) / 2;
        int ty = y + (h - this.font.lineHeight) / 2;
        g.drawString(this.font, label, tx, ty, 0xFFFFFF, false);
    }

    private boolean isHoveringBtn(int mx, int my, int bx) {
        return mx >= bx && mx < bx + btnW && my >= btnY && my < btnY + BTN_H;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Widgets get the click first, so a press on the picker or a slider never reaches the
        // button checks; coordinates are truncated to whole pixels for the hover test.
        if (super.mouseClicked(mx, my, button)) return true;
        if (button == 0) {
            if (isHoveringBtn((int) mx, (int) my, btnCloseX)) {
                this.onClose();
                return true;
            }

            if (isHoveringBtn((int) mx, (int) my, btnSetX)) {
                applyAndSend();
                return true;
            }
        }
        return false;
    }

    private void applyAndSend() {
        BlockPos pos = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(pos);

        int lightLevel = brightnessSlider.getLevel();

        int rgb = HueSatValPicker.hsvToRgb(hueSlider.getHue(), svPicker.getSaturation(), svPicker.getValue());
        // Unpacks 0xRRGGBB; for example, 0xFF8000 gives r 255, g 128 and b 0.
        int r = rgb >> 16 & 255;
        int g = rgb >> 8 & 255;
        int b = rgb & 255;

        // The change goes to the server first; the lines below apply the same values to the
        // client's level, so the lamp updates without waiting for a reply.
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(
                new SetLampColorPacket(pos, r, g, b, lightLevel));

        // Flags 0 request no neighbour updates or notifications; the blockChanged call below asks
        // the renderer to redraw the lamp with its new colour.
        context.getLevel().setBlock(pos,
                state.setValue(AdvancedRGBLampBlock.LEVEL, lightLevel),
                0);

        BlockEntity be = context.getLevel().getBlockEntity(pos);
        // If the position no longer holds a lamp block entity, the screen stays open.
        if (be instanceof LampBlockEntity lamp) {
            lamp.setColor(r, g, b);
            this.minecraft.levelRenderer.blockChanged(context.getLevel(), pos, state,
                    context.getLevel().getBlockState(pos), 0);
            this.onClose();
        }
    }

    /**
     * Hue in degrees comes from whichever channel is largest, saturation is delta over max (0 for
     * black), and value is max.
     */
    private static float[] rgbToHsv(int r, int g, int b) {
        float rf = r / 255.0F;
        float gf = g / 255.0F;
        float bf = b / 255.0F;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;
        float h = 0.0F;
        float s = max == 0.0F ? 0.0F : delta / max;
        float v = max;
        // Greys have delta 0 and keep hue 0.
        if (delta != 0.0F) {
            if (max == rf) {
                // Java's % keeps the sign, so this can be negative: r 255, g 0, b 128 gives about
                // -30.1, which the check below turns into about 329.9.
                h = 60.0F * ((gf - bf) / delta % 6.0F);
            } else if (max == gf) {
                h = 60.0F * ((bf - rf) / delta + 2.0F);
            } else {
                h = 60.0F * ((rf - gf) / delta + 4.0F);
            }
        }

        if (h < 0.0F) {
            h += 360.0F;
        }

        return new float[]{h, s, v};
    }
}
