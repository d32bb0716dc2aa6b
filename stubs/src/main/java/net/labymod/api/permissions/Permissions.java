package net.labymod.api.permissions;

/**
 * Stand-in for LabyMod 3's permissions that a server may switch, with their defaults.
 */
public class Permissions {

    public enum Permission {
        IMPROVED_LAVA(false), CROSSHAIR_SYNC(false), REFILL_FIX(true), GUI_ARMOR_HUD(true), ANIMATIONS(true);

        private final boolean defaultEnabled;

        Permission(boolean defaultEnabled) {
            this.defaultEnabled = defaultEnabled;
        }

        public boolean isDefaultEnabled() {
            return defaultEnabled;
        }
    }
}
