/*
 * Singleton registry of named Layout objects, plus a current layout and a current screen that are
 * each set on their own by their setters.
 */
package de.garlaro.alvomex.api.utils;

import de.garlaro.alvomex.api.gui.layout.Layout;

import java.util.HashMap;
import java.util.Map;

import unnamed.axu;

public class Layouts {

    /**
     * Created when the class loads; getInstance returns this one object every time.
     */
    private static Layouts instance = new Layouts();
    private axu currentScreen;
    private Layout currentLayout;
    private Map<String, Layout> layouts = new HashMap<>();

    public void addLayout(String name, Layout layout){
        this.layouts.put(name, layout);
    }

    public void setCurrentLayout(Layout layout) {
        this.currentLayout = layout;
    }

    public void setCurrentScreen(axu screen){
        this.currentScreen = screen;
    }

    public Layout getLayout(final String layoutName){
        // Scans every key for a case-insensitive match, so "Main" finds a layout stored as "main";
        // with no match the map is asked for the null key.
        return this.layouts.get(this.layouts.keySet().stream().filter(key -> key.equalsIgnoreCase(layoutName)).findAny().orElse(null));
    }

    public static Layouts getInstance() {
        return instance;
    }

    public axu getCurrentScreen() {
        return currentScreen;
    }

    public Layout getCurrentLayout() {
        return currentLayout;
    }

    public Map<String, Layout> getLayouts() {
        return layouts;
    }
}
