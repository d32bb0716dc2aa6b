package net.labymod.gui.elements;

import java.util.ArrayList;
import java.util.List;

import unnamed.ave;

/**
 * Stand-in for LabyMod 3's drop-down menu: a click on it opens the entries below it, a click on
 * an entry selects it.
 */
public class SmallDropDownMenu {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final List<String> entries = new ArrayList<>();
    private String selected;
    private boolean open;

    public SmallDropDownMenu(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void addDropDownEntry(String entry) {
        entries.add(entry);
    }

    public void setSelectedOption(String option) {
        selected = option;
    }

    public String getSelectedOption() {
        return selected;
    }

    public void renderButton(int mouseX, int mouseY) {
        ave.A().k.a(selected, x + 2, y + (height - 8) / 2, 0xFFFFFF);
        if (open) {
            for (int index = 0; index < entries.size(); index++) {
                ave.A().k.a(entries.get(index), x + 2, y + height * (index + 1) + (height - 8) / 2, 0xFFFFFF);
            }
        }
    }

    public boolean onClick(int mouseX, int mouseY) {
        boolean inColumn = mouseX >= x && mouseX < x + width;
        if (open) {
            open = false;
            int index = (mouseY - y) / height - 1;
            if (inColumn && mouseY >= y + height && index < entries.size()) {
                selected = entries.get(index);
                return true;
            }
        }
        if (inColumn && mouseY >= y && mouseY < y + height) {
            open = !open;
            return true;
        }
        return false;
    }
}
