package net.labymod.settings.elements;

import net.labymod.utils.Material;

/**
 * Stand-in for LabyMod 3's settings control; its icon data is an item or a texture path.
 */
public class ControlElement extends SettingsElement {

    public ControlElement(String displayName) {
        super(displayName);
    }

    public static class IconData {

        private final Object icon;

        public IconData(Material material) {
            this.icon = material;
        }

        public IconData(String texturePath) {
            this.icon = texturePath;
        }
    }
}
