package de.garlaro.alvomex.api.utils.rolf;

/**
 * Rolf keeps one box at a time, so calling drawMessageBox again replaces the shown message and
 * restarts its timer.
 */
public interface IRolf {

	/**
	 * You can send rolf messages
	 * @param message The message to send
	 */
	void sendMessage(String message);

	/**
	 * Draw a rolf message on the main gamescreen
	 * @param message The message the will shown
	 * @param x The x pos of the messagebox to start drawing
	 * @param y The y pos of the messagebox to start drawing
	 * @param width The width of the messagebox
	 * @param duration Time in ms until the messagebox disappear
	 */
	void drawMessageBox(String message, int x, int y, int width, long duration);

}
