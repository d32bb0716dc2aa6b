package de.garlaro.alvomex.api.utils.rolf;

import lombok.Getter;

public class Rolf implements IRolf {

	/**
	 * There is one RolfGui per Rolf, so a new box replaces the current one; the getter exposes it
	 * for drawing.
	 */
	@Getter
	private RolfGui rolfGui = new RolfGui();

	/**
	 * You can send rolf messages
	 * @param message The message to send
	 */
	@Override
	public void sendMessage(String message) {

	}

	/**
	 * Draw a rolf message on the main gamescreen
	 * @param message The message the will shown
	 * @param x The x pos of the messagebox to start drawing
	 * @param y The y pos of the messagebox to start drawing
	 * @param width The width of the messagebox
	 * @param duration Time in ms until the messagebox disappear
	 */
	@Override
	public void drawMessageBox(String message, int x, int y, int width, long duration) {
		rolfGui.displayMessageBox(message, x, y, width, duration);
	}

}
