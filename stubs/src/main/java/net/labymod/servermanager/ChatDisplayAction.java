package net.labymod.servermanager;

/**
 * Stand-in for LabyMod 3's answer whether a server line is shown.
 */
public enum ChatDisplayAction {
    NORMAL, HIDE
}
