package de.garlaro.alvomex.api.gui;

/**
 * In this interface you will find the most important draw inputs to draw the GUI.
 *
 * On this basis you can make your own GuiScreen
 */
public interface IScreen {
	/**
	 * Implementations store the size and place their widgets from it, so positions only change
	 * when this is called again.
	 */
	void initGui(int width, int height);

	void setWorldAndResolution(int width, int height);

	void mouseClicked(int mouseX, int mouseY, int mouseButton);

	void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked);

	void mouseReleased(int mouseX, int mouseY, int state);
}
