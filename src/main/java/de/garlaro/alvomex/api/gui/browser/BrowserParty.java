/*
 * Renders the party page (screen id 20). When LabyMod reports a party, it lists the leader and
 * members in a scrollable column; otherwise it shows a notice. drawParty measures the list height
 * into size during the frame, and drawScreen passes that value to the scrollbar straight after, so
 * the scrollbar is updated only while a party exists. All mouse events go to the one scrollbar,
 * whose scroll offset in turn shifts where drawParty starts.
 */
package de.garlaro.alvomex.api.gui.browser;

import de.garlaro.alvomex.api.utils.Party;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.visual.Scrollbar;

import java.awt.Color;

import net.alvomex.LabyAlvoMex;

import unnamed.a;
import unnamed.ave;

public class BrowserParty extends BrowserScreen {

    /**
     * The 15 passed here is also the divisor drawParty uses to turn content height into size.
     */
    private Scrollbar scrollbar = new Scrollbar(15);
    /**
     * Content height in units of 15, written by drawParty and read by scrollbar.update; it keeps
     * its last value while there is no party.
     */
    private int size;

    public BrowserParty() {
        init(20, "https://www.rss.net/party/", "Party", false);
    }

    @Override
    public void initGui(int width, int height) {
        setWidth(width);
        setHeight(height);

        scrollbar.init();
        // Places the scrollbar in a strip 4 wide near the right edge, from 70 down to 35 above the
        // bottom; with width 400 it spans x 368 to 372.
        scrollbar.setPosition(width - 32, 70, width - 28, height - 35);
        scrollbar.setSpeed(12);
    }

    @Override
    public void drawScreen(ave mc, int mouseX, int mouseY, Color[] colors) {
        if (!LabyAlvoMex.getLabyMod().isInParty()) {
            getDrawUtils().drawCenteredString(getHeaderTitle(), getWidth() / 2 - 5, 60, 1.75, Color.DARK_GRAY.getRGB());
            getDrawUtils().drawCenteredString("Du bist in keiner Party", getWidth() / 2, getHeight() / 2 - 6, 1.0, Color.RED.getRGB());
        } else {
            // The list is drawn before the header strip and title, so those paint over list rows
            // scrolled above the top.
            drawParty(getWidth(), getHeight());

            // Hide the text on top of the browser header.
            DrawUtils.a(0, 45, getWidth(), 80, colors[0].getRGB());

            getDrawUtils().drawCenteredString(getHeaderTitle(), getWidth() / 2 - 5, 60, 1.75, Color.DARK_GRAY.getRGB());

            // Update comes after drawParty so it uses the size measured in this frame.
            scrollbar.update(size);
            scrollbar.draw();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The mouse button is ignored; any click is passed on as CLICKED.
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

    private void drawParty(int width, int height) {
        Party party = LabyAlvoMex.getLabyMod().getParty();

        // Every row is placed at this start plus fixed steps, so adding the scroll offset moves
        // the whole list.
        double y = 85.0 + scrollbar.getScrollY();

        // Spans from width / 4 - 60 to width - width / 4 + 60, for example 40 to 360 for width
        // 400, starting at 80.
        DrawUtils.a(width / 4 - 60, 80, width - width / 4 + 60, height, Integer.MIN_VALUE);

        getDrawUtils().drawString(a.e + "Leader", width / 4 - 25, y, 1.35, -1);
        getDrawUtils().drawString(a.i + "\u2022 ", width / 4 + 45, y + 12.0, 1.0, -1);
        getDrawUtils().drawString(party.getLeader(), width / 4 + 50, y + 18.0, 1.0, new Color(237, 237, 237).getRGB());

        // The leader block takes 49 units and the members heading 25 more, before member rows of
        // 12 each.
        y += 49.0;

        getDrawUtils().drawString(a.o + "Mitglieder", width / 4 - 25, y, 1.35, -1);

        y += 25.0;

        for (String member : party.getMembers()) {
            getDrawUtils().drawString(a.i + "\u2022   ", width / 4 + 45, y, 1.0, -1);
            getDrawUtils().drawString(member, width / 4 + 50, y, 1.0, new Color(237, 237, 237).getRGB());
            y += 12.0;
        }

        // Measures the drawn height regardless of scroll. With three members it is 49 + 25 + 36 =
        // 110, giving size 110 / 15 = 7 after integer division; an empty member list gives 74 / 15
        // = 4.
        int difference = (int) (y - (85.0 + scrollbar.getScrollY()));
        size = difference / 15;
    }
}
