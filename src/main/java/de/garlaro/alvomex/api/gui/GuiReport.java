/*
 * Shows a container screen in which clicking a slot picks a report reason for the player given to
 * the constructor. A click on one of the listed reason slots takes the clicked item's name, minus
 * its first two characters, and opens GuiReportConfirm with it. Slot 36 closes the screen by
 * passing null, and the drag and release handlers are empty, so only clicks act.
 */
package de.garlaro.alvomex.api.gui;

import de.garlaro.alvomex.api.utils.Utils;

import java.io.IOException;

import unnamed.ave;
import unnamed.axu;
import unnamed.ayr;
import unnamed.og;
import unnamed.yg;

public class GuiReport extends ayr {
	private String player;

	public GuiReport(String player, og reportInventory) {
		this(ave.A().h.bi, reportInventory, player);
	}

	public GuiReport(og upperInv, og lowerInv, String player) {
		super(upperInv, lowerInv);
		this.player = player;
	}

	@Override
	protected void b(int mouseX, int mouseY) {
		super.b(mouseX, mouseY);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		super.a(partialTicks, mouseX, mouseY);
	}

	@Override
	protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {

	}

	@Override
	protected void b(int mouseX, int mouseY, int state) {

	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
		yg slot = getSlotAtPosition(mouseX, mouseY);
		if(slot != null)
			switch(slot.e){
				// Slot indices 10–16, 19–25 and 29–33 are the reason slots; all other indices
				// except 36 are ignored.
				case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 29: case 30: case 31: case 32: case 33:
					// substring(2) throws StringIndexOutOfBoundsException if the name is shorter
					// than two characters.
					String cause = slot.d().q().substring(2);
					ave.A().a(new GuiReportConfirm(player, cause, Utils.getReportConfirmInventory()));

					break;
				case 36: ave.A().a((axu) null); break;
				default: break;
			}
	}

	/**
	 * Scans this.h.c in order and returns the first slot for which c(...) accepts the 16-by-16
	 * area at slot.f, slot.g; returns null when no slot matches.
	 */
	private yg getSlotAtPosition(int x, int y) {
		for (int i = 0; i < this.h.c.size(); ++i) {
			yg slot = (yg)this.h.c.get(i);

			if (this.isMouseOverSlot(slot, x, y)) return slot;
		}
		return null;
	}

	private boolean isMouseOverSlot(yg slot, int mouseX, int mouseY) {
		return this.c(slot.f, slot.g, 16, 16, mouseX, mouseY);
	}
}
