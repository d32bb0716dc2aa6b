package net.labymod.ingamegui;

import net.labymod.settings.elements.ControlElement;

/**
 * Stand-in for LabyMod 3's module category.
 */
public class ModuleCategory {

    public ModuleCategory(String title, boolean enabled, ControlElement.IconData icon) {
    }
}
