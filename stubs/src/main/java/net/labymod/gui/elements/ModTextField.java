package net.labymod.gui.elements;

import unnamed.avn;
import unnamed.avw;

/**
 * Stand-in for LabyMod 3's text field, on the game's text field.
 */
public class ModTextField extends avw {

    public ModTextField(int id, avn fontRenderer, int x, int y, int width, int height) {
        super(id, fontRenderer, x, y, width, height);
    }

    public void setText(String text) {
        a(text);
    }

    public String getText() {
        return b();
    }

    public void setMaxStringLength(int length) {
        f(length);
    }

    public void setCursorPositionEnd() {
        a(b());
    }

    public void drawTextBox() {
        g();
    }

    /** Focuses the field when the click is inside it; returns whether it was. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        a(mouseX, mouseY, mouseButton);
        return m();
    }

    public boolean isFocused() {
        return m();
    }

    public void setFocused(boolean focused) {
        b(focused);
    }

    public void updateCursorCounter() {
        a();
    }

    public boolean textboxKeyTyped(char character, int key) {
        return a(character, key);
    }
}
