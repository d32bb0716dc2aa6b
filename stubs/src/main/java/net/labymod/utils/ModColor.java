package net.labymod.utils;

/**
 * Stand-in for LabyMod 3's colour helper.
 */
public class ModColor {

    public static int toRGB(int red, int green, int blue, int alpha) {
        return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }
}
