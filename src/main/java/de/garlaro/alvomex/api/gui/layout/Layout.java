package de.garlaro.alvomex.api.gui.layout;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.gui.IScreen;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import java.io.IOException;
import java.util.List;

import unnamed.avp;
import unnamed.avs;

public abstract class Layout extends avp implements IScreen {

    protected DrawUtils drawUtils;
    private int width;
    private int height;
    private List<avs> buttons;

    /**
     * Buttons start as an empty mutable list, and getButtons returns that same list, so subclasses
     * add to it directly.
     */
    public Layout() {
        this.drawUtils = DrawUtils.getInstance();
        this.buttons = Lists.newArrayList();
    }

    /**
     * Must be overridden by the child class
     *
     * @param mouseX
     *            X-Position of the Mouse
     * @param mouseY
     *            Y-Position of the Mouse
     */
    public abstract void drawScreen(int mouseX, int mouseY);

    /**
     * Optional to Override
     *
     * @param button
     *            Minecraft GUI Button
     */
    public void actionPerformed(avs button) {
    }

    /**
     * Optional to override. Only for mouse input.
     *
     * @throws IOException
     */
    public void handleMouseInput() throws IOException {
    }

    /**
     * Both this and setWorldAndResolution only record the size; getWidth and getHeight stay zero
     * until one of them runs.
     */
    @Override
    public void initGui(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setWorldAndResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The mouse handlers do nothing by default, so a subclass overrides only the ones it needs.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {

    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {

    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {

    }

    public DrawUtils getDrawUtils() {
        return drawUtils;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<avs> getButtons() {
        return buttons;
    }
}
