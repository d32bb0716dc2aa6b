package net.labymod.gui.elements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.utils.Consumer;

import unnamed.ave;
import unnamed.avs;
import unnamed.axu;

/**
 * Stand-in for LabyMod 3's menu tabs: add-ons add their tabs through the update listeners; the
 * first screen of a tab is the one that opens. The stand-in draws no tab buttons (the host opens
 * tabs by name), so the screens' calls for them take their arguments only.
 */
public class Tabs {

    private static final List<Consumer<Map<String, Class<? extends axu>[]>>> TAB_UPDATE_LISTENER = new CopyOnWriteArrayList<>();

    public static List<Consumer<Map<String, Class<? extends axu>[]>>> getTabUpdateListener() {
        return TAB_UPDATE_LISTENER;
    }

    public static void initGuiScreen(List<avs> buttons, axu screen) {
    }

    public static void actionPerformedButton(avs button) {
    }

    /** Host side: the tabs, built by calling every update listener. */
    public static Map<String, Class<? extends axu>[]> getTabs() {
        Map<String, Class<? extends axu>[]> tabs = new LinkedHashMap<>();
        TAB_UPDATE_LISTENER.forEach(listener -> listener.accept(tabs));
        return tabs;
    }

    /** Host side: opens a tab's first screen. */
    public static void open(String tab) throws ReflectiveOperationException {
        Class<? extends axu>[] screens = getTabs().get(tab);
        if (screens == null) {
            throw new IllegalArgumentException("No tab " + tab + "; tabs: " + getTabs().keySet());
        }
        ave.A().a(screens[0].newInstance());
    }
}
