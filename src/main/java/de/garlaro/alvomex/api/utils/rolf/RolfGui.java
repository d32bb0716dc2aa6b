package de.garlaro.alvomex.api.utils.rolf;

import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.awt.Color;
import java.util.List;

import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.avp;
import unnamed.avr;
import unnamed.bfl;

public class RolfGui extends avp {

	private ave minecraft = ave.A();

	private String message;

	private int x;
	private int y;
	private int width;

	private long notificationTime;
	private long notificationDuration;

	/**
	 * Show a rolf-messagebox on the screen
	 * @param message The message to display
	 * @param x The x position of the box
	 * @param y The y position of the box
	 * @param width The width of the box
	 * @param duration Duration of the message
	 */
	public void displayMessageBox(String message, int x, int y, int width, long duration) {
		// This only stores state and replaces any current box; drawing happens in the no-argument
		// displayMessageBox().
		this.message = message;
		this.x = x;
		this.y = y;
		this.width = width;
		// The duration counts from this call, not from the first draw.
		this.notificationTime = System.currentTimeMillis();
		this.notificationDuration = duration;
	}

	/**
	 * Draw the box for the displayMessageBox(...) function
	 */
	public void displayMessageBox() {
		// A notificationTime of 0 means no box is pending.
		if(notificationTime != 0 && ave.A().h != null) {
			// The box expires after time plus duration: with 3000 ms it is cleared on the first
			// draw after three seconds.
			if(System.currentTimeMillis() > notificationTime + notificationDuration) {
				clearMessageBox();
				return;
			}

			updateWindowScale();

			bfl.i();
			bfl.a(false);
			bfl.c(1.0f, 1.0f, 1.0f, 1);

			minecraft.P().a(Textures.ROLF);
			avp.a(x - 50, y - 5, 0.0F, 0.0F, 50, 50, 50, 50, 50.0F, 50.0F);

			bfl.c(1f, 1f, 1f, 1);

			DrawUtils draw = DrawUtils.getInstance();

			List<String> text = draw.listFormattedStringToWidth(message, width - 4);

			// Box height is 3 plus 12 per wrapped line, so two lines give 27.
			int height = 3;

			for (String msg : text) {
				height += 12;
			}

			draw.drawRectBorder(x - 1, y - 1, x + width + 1, y + height + 1, Color.GRAY.getRGB(), 1);
			DrawUtils.a(x, y, x + width, y + height, 0x80000000);

			// Reset so height can be reused as the y offset of each line.
			height = 3;
			for (String msg : text) {
				draw.drawString(msg, x + 4, y + height);
				height += 12;
			}

			bfl.a(true);
			bfl.j();
		}
	}

	private void updateWindowScale() {
		bfl.b(0, 0, minecraft.d, minecraft.e);
		bfl.n(GL11.GL_PROJECTION);
		bfl.D();
		bfl.n(GL11.GL_MODELVIEW);
		bfl.D();
		bfl.m(GL11.GL_DEPTH_BUFFER_BIT);
		bfl.n(GL11.GL_PROJECTION);
		bfl.D();
		avr scaledResolution = new avr(minecraft);
		bfl.a(0.0D, scaledResolution.a(), scaledResolution.b(), 0.0D, 1000.0D, 3000.0D);
		bfl.n(GL11.GL_MODELVIEW);
		bfl.D();
		bfl.b(0.0F, 0.0F, -2000F);
	}

	private void clearMessageBox() {
		this.message = null;
		this.notificationTime = 0;
	}

}
