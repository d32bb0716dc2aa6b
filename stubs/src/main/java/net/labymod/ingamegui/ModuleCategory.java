package net.labymod.ingamegui;

import net.labymod.settings.elements.ControlElement;

/**
 * Stand-in for LabyMod 3's module category.
 */
public class ModuleCategory {

    private final String title;

    public ModuleCategory(String title, boolean enabled, ControlElement.IconData icon) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
