package net.labymod.utils;

/**
 * Stand-in for LabyMod 3's item materials, the ones the add-on names.
 */
public enum Material {
    DRAGON_EGG, IRON_INGOT, GOLD_INGOT, BED, BANNER, NAME_TAG
}
