package net.labymod.ingamegui.enums;

/**
 * Stand-in for LabyMod 3's module display types.
 */
public enum EnumDisplayType {
    INGAME
}
