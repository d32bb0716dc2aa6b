package net.labymod.utils.manager;

import unnamed.ave;

/**
 * Stand-in for LabyMod 3's tooltips: the lines are drawn beside the mouse.
 */
public class TooltipHelper {

    private static final TooltipHelper HELPER = new TooltipHelper();

    public static TooltipHelper getHelper() {
        return HELPER;
    }

    public void pointTooltip(int mouseX, int mouseY, long delay, String... lines) {
        for (int index = 0; index < lines.length; index++) {
            ave.A().k.a(lines[index], mouseX + 12, mouseY - 12 + index * 10, 0xFFFFFF);
        }
    }
}
