/*
 * Serves the browser's default menu page (screen id 0), laying out three stacked buttons and
 * switching the shared browser to another screen when one is left-clicked. initGui must run before
 * drawing or clicking, since it fills the button list and stores the size. A click picks the
 * target screen by button id and lays it out at once with this screen's size.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.GuiRoundedButton;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import unnamed.ave;

public class BrowserHome extends BrowserScreen {

    /**
     * Rebuilt by each initGui call; drawScreen and mouseClicked only read it.
     */
    private List<GuiRoundedButton> buttons = new ArrayList<>();

    public BrowserHome() {
        init(0, "https://www.rss.net/", "Menu", true);
    }

    @Override
    public void initGui(int width, int height) {
        setWidth(width);
        setHeight(height);

        // Clearing first stops a repeated initGui, such as after a resize, from stacking a second
        // set of buttons.
        buttons.clear();

        // Each button is 150 wide and placed at width / 2 - 75 so it is centered; with width 400
        // it spans x 125 to 275. Rows start at the vertical center and step down by 40.
        buttons.add(new GuiRoundedButton(0, width / 2 - 75, height / 2, 150, 20, "Clan", GuiRoundedButton.Color.GREEN));
        buttons.add(new GuiRoundedButton(1, width / 2 - 75,  height / 2 + 40, 150, 20, "Party", GuiRoundedButton.Color.PURPLE));
        buttons.add(new GuiRoundedButton(2, width / 2 - 75,  height / 2 + 80, 150, 20, "Global Chat", GuiRoundedButton.Color.RED));
    }

    @Override
    public void drawScreen(ave mc, int mouseX, int mouseY, Color[] colors) {
        getDrawUtils().drawCenteredString(getHeaderTitle(), getWidth() / 2 - 5, 60, 1.75, Color.DARK_GRAY.getRGB());

        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).drawButton(ave.A(), mouseX, mouseY);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Only mouse button 0 is handled; any other button does nothing here.
        if (mouseButton == 0) {
            for (int i = 0; i < buttons.size(); i++) {
                GuiRoundedButton guiRoundedButton = buttons.get(i);

                if (guiRoundedButton.mousePressed(ave.A(), mouseX, mouseY)) {
                    guiRoundedButton.playPressSound(ave.A().W());
                }

                // The switch maps button ids 0, 1 and 2 to screen ids 10, 20 and 30; 20 is the id
                // BrowserParty registers with.
                if (guiRoundedButton.isMouseOver()) {
                    switch (guiRoundedButton.id) {
                        case 0:
                            AlvoMexAPI.getInstance().getBrowser().setBrowserScreen(AlvoMexAPI.getInstance().getBrowser().getBrowserScreenById(10, false));
                            // initGui is called on the newly active screen so that its size and
                            // layout are set before it is drawn.
                            AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().initGui(getWidth(), getHeight());
                            break;
                        case 1:
                            AlvoMexAPI.getInstance().getBrowser().setBrowserScreen(AlvoMexAPI.getInstance().getBrowser().getBrowserScreenById(20, false));
                            AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().initGui(getWidth(), getHeight());
                            break;
                        case 2:
                            AlvoMexAPI.getInstance().getBrowser().setBrowserScreen(AlvoMexAPI.getInstance().getBrowser().getBrowserScreenById(30, false));
                            AlvoMexAPI.getInstance().getBrowser().getBrowserScreen().initGui(getWidth(), getHeight());
                            break;
                    }
                }
            }
        }
    }
}
