package net.labymod.settings.elements;

/**
 * Stand-in for LabyMod 3's settings element.
 */
public class SettingsElement {

    private final String displayName;

    public SettingsElement(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
