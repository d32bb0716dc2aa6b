package net.labymod.ingamegui.moduletypes;

import net.labymod.ingamegui.Module;
import net.labymod.main.LabyMod;

import unnamed.jy;
import unnamed.zx;

/**
 * Stand-in for LabyMod 3's item module: drawn as its item with the stack size.
 */
public abstract class ItemModule extends Module {

    public abstract jy getPlaceholderTexture();

    public abstract zx getItem();

    public abstract boolean drawDurability();

    public abstract String getControlName();

    @Override
    public void draw(double x, double y) {
        zx item = getItem();
        LabyMod.getInstance().getDrawUtils().drawItem(item, x, y, String.valueOf(item.b));
    }
}
