package net.labymod.ingamegui;

import net.labymod.settings.elements.ControlElement;

/**
 * Stand-in for LabyMod 3's in-game module base. draw is the host side: one module in a HUD frame.
 */
public abstract class Module {

    public abstract boolean isShown();

    public abstract String getSettingName();

    public abstract ControlElement.IconData getIconData();

    public abstract void loadSettings();

    public abstract int getSortingId();

    public abstract ModuleCategory getCategory();

    public abstract void draw(double x, double y);
}
