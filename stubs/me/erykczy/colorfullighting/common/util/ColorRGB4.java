// Stand-in for Colorful Lighting's ColorRGB4.
package me.erykczy.colorfullighting.common.util;

public record ColorRGB4(int red4, int green4, int blue4) {
    public static ColorRGB4 fromRGB8(int red8, int green8, int blue8) { return new ColorRGB4(Math.round(red8 / 17F), Math.round(green8 / 17F), Math.round(blue8 / 17F)); }
    public ColorRGB4 mul(float factor) { return new ColorRGB4(Math.round(red4 * factor), Math.round(green4 * factor), Math.round(blue4 * factor)); }
}
