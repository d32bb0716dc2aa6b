package net.labymod.ingamegui.moduletypes;

import net.labymod.ingamegui.Module;
import net.labymod.main.LabyMod;

/**
 * Stand-in for LabyMod 3's text module: drawn as "name: value".
 */
public abstract class SimpleModule extends Module {

    public abstract String getDisplayName();

    public abstract String getDisplayValue();

    public abstract String getDefaultValue();

    public abstract String getControlName();

    public abstract String getDescription();

    @Override
    public void draw(double x, double y) {
        LabyMod.getInstance().getDrawUtils().drawString(getDisplayName() + ": " + getDisplayValue(), x, y);
    }
}
