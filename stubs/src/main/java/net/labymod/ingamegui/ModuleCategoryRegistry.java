package net.labymod.ingamegui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for LabyMod 3's module category registry.
 */
public class ModuleCategoryRegistry {

    private static final List<ModuleCategory> CATEGORIES = new CopyOnWriteArrayList<>();

    public static void loadCategory(ModuleCategory category) {
        CATEGORIES.add(category);
    }
}
