package net.labymod.settings.elements;

/**
 * Stand-in for LabyMod 3's settings header: a line of text.
 */
public class HeaderElement extends SettingsElement {

    public HeaderElement(String text) {
        super(text);
    }
}
