/*
 * Draws a browser page that lists the player's clan members grouped by Clan.Group, with a
 * scrollbar. Outside a clan, it draws only the title and a message. Inside one, drawClan draws the
 * list shifted by the scroll offset and records its height in size. The header band and title are
 * drawn afterwards, and then the scrollbar is updated with size. All mouse events are passed to
 * the scrollbar.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Scrollbar;

import java.awt.Color;

import unnamed.a;
import unnamed.ave;

public class BrowserClan extends BrowserScreen{
	/**
	 * The 15 passed here equals the divisor used to turn the list height into size in drawClan.
	 */
	private Scrollbar scrollbar = new Scrollbar(15);
	private int size;

	public BrowserClan() {
		super.init(10, "https://www.portal.example/clan/", "Clan", false);
	}

	@Override
	public void initGui(int width, int height) {
		super.setWidth(width);
		super.setHeight(height);

		scrollbar.init();
		// The bar sits 28–32 pixels from the right edge and runs from y 70 to 35 pixels above the
		// bottom, scrolling 12 per step.
		scrollbar.setPosition(width - 32, 70, width - 28, height - 35);
		scrollbar.setSpeed(12);

	}

	@Override
	public void drawScreen(ave mc, int mouseX, int mouseY, Color[] colors) {
		if(!AlvoMexAPI.getInstance().isInClan()){
			getDrawUtils().drawCenteredString(super.getHeaderTitle(),  super.getWidth() / 2 - 5, 60.0, 1.75, Color.DARK_GRAY.getRGB());
			getDrawUtils().drawCenteredString("Du bist in keinem Clan",  super.getWidth() / 2, super.getHeight() / 2 - 6, 1.0, Color.RED.getRGB());
		} else {
			// The list is drawn first, so the header band at y 45–80 and the title are painted
			// over any rows scrolled up into it.
			drawClan(mouseX, mouseY, super.getWidth(), super.getHeight());

			//Background behind header title
			DrawUtils.a(0, 45, super.getWidth(), 80, colors[0].getRGB());
			getDrawUtils().drawCenteredString(super.getHeaderTitle(),  super.getWidth() / 2 -5, 60.0, 1.75, Color.DARK_GRAY.getRGB());

			// Uses the size that drawClan computed earlier in this same frame.
			scrollbar.update(size);
			scrollbar.draw();
		}
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.CLICKED);
	}

	@Override
	public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.DRAGGING);
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		scrollbar.mouseAction(mouseX, mouseY, Scrollbar.MouseAction.RELEASED);
	}

	@Override
	public void handleMouseInput() {
		scrollbar.mouseInput();
	}

	private void drawClan(int mouseX, int mouseY, int width, int height){
		Clan clan = AlvoMexAPI.getInstance().getClan();
		double y = 85 + scrollbar.getScrollY();

		DrawUtils.a(width / 4 - 60, 80, width - (width / 4) + 60, height, Integer.MIN_VALUE);

		// Groups missing from getMembersByGroup() are skipped. Each shown group takes 25 for its
		// tag, 12 per member and 25 after. Example: groups of 3 and 1 members give
		// (25+36+25)+(25+12+25) = 148, so size = 148 / 15 = 9 by integer division.
		for (Clan.Group group : Clan.Group.values()) {
			if (clan.getMembersByGroup().containsKey(group)) {
				getDrawUtils().drawString(group.getTag(), width / 4 -25, y, 1.35, -1);
				y += 25;

				for (String groupMember : clan.getMembers(group)) {
					getDrawUtils().drawString(a.i+"\u2022 ", width / 4 + 45, y, 1.0, -1);
					getDrawUtils().drawString(groupMember, width / 4 + 50, y, 1.0, new Color(237, 237, 237).getRGB());
					y += 12;
				}
				y += 25;
			}
		}
		// Content height in scrollbar steps
		int difference = (int) (y - (85 + scrollbar.getScrollY()));
		this.size = (difference / 15);
	}
}
