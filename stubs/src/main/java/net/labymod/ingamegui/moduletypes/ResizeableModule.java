package net.labymod.ingamegui.moduletypes;

import java.util.List;

import net.labymod.ingamegui.Module;
import net.labymod.ingamegui.enums.EnumDisplayType;
import net.labymod.settings.elements.SettingsElement;

/**
 * Stand-in for LabyMod 3's resizeable module: it draws itself in its box.
 */
public abstract class ResizeableModule extends Module {

    protected short width;
    protected short height;
    protected short minHeight;

    /** Its default size, its least size and its greatest size; the stand-in draws it at the default. */
    public ResizeableModule(short width, short height, short minWidth, short minHeight, short maxWidth, short maxHeight) {
        this.width = width;
        this.height = height;
        this.minHeight = minHeight;
    }

    public abstract void drawModule(int x, int y, int rightX, int width, int height, int mouseX, int mouseY);

    public abstract String getDescription();

    public abstract EnumDisplayType[] getDisplayTypes();

    public void fillSubSettings(List<SettingsElement> settings) {
    }

    public void init() {
    }

    @Override
    public void draw(double x, double y) {
        drawModule((int) x, (int) y, -1, width, height, 0, 0);
    }
}
