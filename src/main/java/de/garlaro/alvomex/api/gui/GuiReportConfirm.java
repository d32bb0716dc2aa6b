/*
 * Shows a container screen that confirms a report chosen in GuiReport. Slot 2 closes the screen
 * without sending anything. Slot 6 sends "/report <player> <reason>" and then "/report confirm"
 * through the API player, then closes the screen. Drag and release are ignored.
 */
package de.garlaro.alvomex.api.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;

import java.io.IOException;

import unnamed.ave;
import unnamed.axu;
import unnamed.ayr;
import unnamed.og;
import unnamed.yg;

public class GuiReportConfirm extends ayr {
	private String player, reason;

	public GuiReportConfirm(String player, String reason, og reportConfirmInventory) {
		this(ave.A().h.bi, reportConfirmInventory, player, reason);
	}

	public GuiReportConfirm(og upperInv, og lowerInv, String player, String reason) {
		super(upperInv, lowerInv);
		this.player = player;
		this.reason = reason;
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
				case 2:
					ave.A().a((axu) null);
					break;
				case 6:
					// The two commands are sent in this order, and the screen closes only after
					// both.
					AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/report "+ player +" "+ reason);
					AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/report confirm");
					ave.A().a((axu) null);
					break;
				default: break;
			}
	}

	/**
	 * Returns the first slot in this.h.c whose 16-by-16 area at slot.f, slot.g is accepted by
	 * c(...), or null when none matches.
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
