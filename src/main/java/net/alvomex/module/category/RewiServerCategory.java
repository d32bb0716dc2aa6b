/*
 * Defines an in-game module category named RewiSupport with its own icon, and registers itself
 * with the category registry as soon as it is constructed.
 */
package net.alvomex.module.category;

import net.labymod.ingamegui.ModuleCategory;
import net.labymod.ingamegui.ModuleCategoryRegistry;
import net.labymod.settings.elements.ControlElement;

/**
 * Module category for the RewiSupport modules
 */
public class RewiServerCategory extends ModuleCategory {

    public RewiServerCategory(){
        super("RewiSupport",true, new ControlElement.IconData("rewi/textures/alvomex.png"));
        ModuleCategoryRegistry.loadCategory(this);
    }
}
