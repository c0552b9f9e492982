/*
 * Exposes one lamp block entity to CC:Tweaked computers as an argb_lamp peripheral. Getters read
 * brightness and variant from the block state and colour from the block entity. Setters check
 * their ranges and throw LuaException on bad input, then write on the main thread. setHex and
 * setHSV convert to 0-255 channels and pass through setRGB, which stores the colour and optionally
 * the brightness. Writes lock on the block entity, the same monitor the block's neighbour handler
 * takes.
 */
package com.velratec.advancedrgblamps.cc;

import com.velratec.advancedrgblamps.block.AdvancedRGBLampBlock;
import com.velratec.advancedrgblamps.block.entity.LampBlockEntity;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class LampPeripheral implements IPeripheral {

    private final LampBlockEntity blockEntity;

    public LampPeripheral(LampBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Nonnull
    @Override
    public String getType() {
        blockEntity.ensureId();
        return "argb_lamp";
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Equality is by block position alone, so two wrappers for the same lamp count as one
        // peripheral.
        return other instanceof LampPeripheral lp
                && lp.blockEntity.getBlockPos().equals(blockEntity.getBlockPos());
    }

    @LuaFunction
    public final int getBrightness() {
        return blockEntity.getBlockState().getValue(AdvancedRGBLampBlock.LEVEL);
    }

    @LuaFunction
    public final int getVariant() {
        return blockEntity.getBlockState().getValue(AdvancedRGBLampBlock.VARIANT);
    }

    @LuaFunction
    public final Object[] getRGB() {
        return new Object[]{blockEntity.getR(), blockEntity.getG(), blockEntity.getB()};
    }

    @LuaFunction
    public final String getHex() {
        // Pads to at least six uppercase hex digits; a packed 0x00FF88 gives "00FF88".
        return String.format("%06X", blockEntity.getPackedColor());
    }

    @LuaFunction
    public final Object[] getHSV() {
        // Channels are scaled to 0-1. Hue comes back in degrees, while saturation and value come
        // back in percent, each rounded. For example, (255,128,0) gives max=r, delta=1,
        // h=60*0.502≈30, s=100, v=100.
        double r = blockEntity.getR() / 255.0;
        double g = blockEntity.getG() / 255.0;
        double b = blockEntity.getB() / 255.0;

        double max   = Math.max(r, Math.max(g, b));
        double min   = Math.min(r, Math.min(g, b));
        double delta = max - min;

        double h = 0;
        if (delta != 0) {
            // Java's % keeps the sign of the dividend, so this is negative when b exceeds g; the
            // check below adds 360.
            if      (max == r) h = 60 * ((g - b) / delta % 6);
            else if (max == g) h = 60 * ((b - r) / delta + 2);
            else               h = 60 * ((r - g) / delta + 4);
        }
        if (h < 0) h += 360;
        double s = (max == 0) ? 0 : (delta / max) * 100;
        double v = max * 100;

        return new Object[]{(double) Math.round(h), (double) Math.round(s), (double) Math.round(v)};
    }

    @LuaFunction(mainThread = true)
    public final void setVariant(int variant) throws LuaException {
        // The range is checked before the world is touched, so bad input always raises an error
        // even on the client side.
        if (variant < 0 || variant > 9) throw new LuaException("Variant must be in range 0-9");
        Level level = blockEntity.getLevel();
        if (level == null || level.isClientSide()) return;
        BlockPos pos = blockEntity.getBlockPos();
        synchronized (blockEntity) {
            BlockState state = level.getBlockState(pos);
            // If the position no longer holds a lamp, setting VARIANT would fail, so the call
            // returns quietly.
            if (!(state.getBlock() instanceof AdvancedRGBLampBlock)) {
                return;
            }
            level.setBlock(pos, state.setValue(AdvancedRGBLampBlock.VARIANT, variant), Block.UPDATE_CLIENTS);
        }
    }

    @LuaFunction(mainThread = true)
    public final void setRGB(int r, int g, int b, Optional<Integer> brightness) throws LuaException {
        if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255)
            throw new LuaException("RGB values must be in range 0-255");
        // Brightness is optional; when it is absent, LEVEL keeps its current value.
        if (brightness.isPresent() && (brightness.get() < 0 || brightness.get() > 15))
            throw new LuaException("Brightness must be in range 0-15");

        Level level = blockEntity.getLevel();
        if (level == null || level.isClientSide()) return;

        blockEntity.setColor(r, g, b);

        BlockPos pos = blockEntity.getBlockPos();
        synchronized (blockEntity) {
            BlockState state = level.getBlockState(pos);
            if (brightness.isPresent()) {
                state = state.setValue(AdvancedRGBLampBlock.LEVEL, brightness.get());
            }
            level.setBlock(pos, state, Block.UPDATE_CLIENTS);
            // When brightness is absent, the state is unchanged and setBlock does nothing. This
            // call still re-sends the position, so clients get the colour just stored on the block
            // entity.
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }
    }

    @LuaFunction(mainThread = true)
    public final void setHex(String hex, Optional<Integer> brightness) throws LuaException {
        // "#FF8800" and "FF8800" both become "FF8800". The length check catches short or long
        // input, and the parse rejects non-hex characters such as "GG0000".
        String clean = hex.startsWith("#") ? hex.substring(1) : hex;
        if (clean.length() != 6) throw new LuaException("Hex colour must be 6 characters, e.g. 'FF8800' or '#FF8800'");
        int rgb;
        try {
            rgb = Integer.parseInt(clean, 16);
        } catch (NumberFormatException e) {
            throw new LuaException("Invalid hex colour: " + hex);
        }
        // 0xFF8800 splits into r=255, g=136, b=0.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >>  8) & 0xFF;
        int b =  rgb        & 0xFF;
        setRGB(r, g, b, brightness);
    }

    @LuaFunction(mainThread = true)
    public final void setHSV(double h, double s, double v, Optional<Integer> brightness) throws LuaException {
        if (h < 0 || h > 360) throw new LuaException("Hue must be in range 0-360");
        if (s < 0 || s > 100) throw new LuaException("Saturation must be in range 0-100");
        if (v < 0 || v > 100) throw new LuaException("Value must be in range 0-100");

        // Chroma c, the secondary component x and the offset m pick the RGB sector from the hue.
        // For example, h=30, s=100, v=100 gives c=1, x=0.5, m=0, so (255,128,0). h=360 lands in
        // the last branch with x=0, which is pure red, the same as h=0.
        double sf = s / 100.0;
        double vf = v / 100.0;
        double c  = vf * sf;
        double x  = c * (1.0 - Math.abs((h / 60.0) % 2 - 1.0));
        double m  = vf - c;
        double r1, g1, b1;
        if      (h < 60)  { r1 = c; g1 = x; b1 = 0; }
        else if (h < 120) { r1 = x; g1 = c; b1 = 0; }
        else if (h < 180) { r1 = 0; g1 = c; b1 = x; }
        else if (h < 240) { r1 = 0; g1 = x; b1 = c; }
        else if (h < 300) { r1 = x; g1 = 0; b1 = c; }
        else              { r1 = c; g1 = 0; b1 = x; }

        setRGB(
                (int) Math.round((r1 + m) * 255),
                (int) Math.round((g1 + m) * 255),
                (int) Math.round((b1 + m) * 255),
                brightness
        );
    }

    @LuaFunction(mainThread = true)
    public final void setBrightness(int brightness) throws LuaException {
        // Only LEVEL changes; the colour and redstone flag are untouched, so a later powered
        // neighbour change overwrites it.
        if (brightness < 0 || brightness > 15) throw new LuaException("Brightness must be in range 0-15");
        Level level = blockEntity.getLevel();
        if (level == null || level.isClientSide()) return;
        BlockPos pos = blockEntity.getBlockPos();
        synchronized (blockEntity) {
            BlockState state = level.getBlockState(pos);
            level.setBlock(pos, state.setValue(AdvancedRGBLampBlock.LEVEL, brightness), Block.UPDATE_CLIENTS);
        }
    }
}
