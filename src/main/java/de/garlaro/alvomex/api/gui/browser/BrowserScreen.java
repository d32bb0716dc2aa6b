/*
 * Abstract base for every browser page. A subclass constructor calls init to fix its screen id,
 * domain, header title and default flag. The browser then gives it a size through initGui or
 * setWorldAndResolution before drawScreen and the input hooks run. The input and update hooks are
 * empty here, so a page overrides only the ones it needs, while drawScreen must always be
 * provided.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.gui.IScreen;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import java.awt.Color;

import unnamed.ave;

public abstract class BrowserScreen implements IScreen {

    /**
     * A single DrawUtils from getInstance, shared with subclasses through getDrawUtils.
     */
    protected final DrawUtils drawUtils = DrawUtils.getInstance();

    private int screenId;
    private int width;
    private int height;
    private String domain;
    private String headerTitle;
    private boolean isDefault;

    /**
     * The short form leaves headerTitle null and isDefault false.
     */
    public void init(int screenId, String defaultDomain) { init(screenId, defaultDomain, null, false); }

    public void init(int screenId, String defaultDomain, String headerTitle, boolean isDefault) {
        this.screenId = screenId;
        this.domain = defaultDomain;
        this.headerTitle = headerTitle;
        this.isDefault = isDefault;
    }

    @Override
    public void initGui(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Updates the screen size without clearing the buttons of the screen.
     */
    @Override
    public void setWorldAndResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void drawScreen(ave mc, int mouseX, int mouseY, Color[] colors);

    public void updateScreen() {}

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {}

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {}

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {}

    public void keyTyped(char typedChar, int keyCode) {}

    public void handleMouseInput() {}

    public DrawUtils getDrawUtils() { return drawUtils; }

    public int getScreenId() {
        return screenId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDomain() {
        return domain;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
