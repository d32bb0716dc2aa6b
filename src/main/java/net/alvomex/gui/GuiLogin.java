/*
 * Runs a connect attempt to the server behind AlvoMexAPI and shows its progress and outcome.
 * connect() gates attempts by a LoginUtils delay timestamp, sets the login element's l flag to
 * false, and starts the API connection on a new thread. While clicked is set, each render pass
 * reads LoginUtils' connecting flag and the API's registered state. From these it shows a waiting
 * text, moves on to GuiMod, or shows the failure with the server's response.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.LoginUtils;

import java.io.IOException;
import java.util.List;

import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;

import unnamed.a;
import unnamed.avs;
import unnamed.axu;

public class GuiLogin extends axu {

    private LoginUtils loginUtils = LoginUtils.getInstance();

    private avs loginButton;

    /**
     * Set by the first connect attempt that passes the delay gate; from then on every render pass
     * shows the status area.
     */
    private boolean clicked;

    @Override
    public void b() {
        this.n.clear();
        this.n.add(this.loginButton = new avs(0, this.l / 2 - 100, this.m / 2 + 10, 200, 20, "Login"));

        Tabs.initGuiScreen(this.n, this);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        if (this.clicked) {
            this.drawLoadingScreen();
        }

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        if (button.k == 0) {
            this.connect();
        }
        super.a(button);

        Tabs.actionPerformedButton(button);
    }

    public void connect() {
        // Worked example: an attempt at 10000 ms stores 12000 below. The next call passes only
        // when 12000 + 3000 < now, i.e. after 15000 ms. Calls inside that window return without
        // changing anything.
        if (this.loginUtils.getDelay() + 3000L < System.currentTimeMillis()) {
            this.loginUtils.setDelay(0);
        } else {
            return;
        }

        this.clicked = true;
        this.loginButton.l = false;

        try {
            if (!AlvoMexAPI.getInstance().isRegistered()) {
                try {
                    this.loginUtils.setDelay(System.currentTimeMillis() + 2000L);
                    this.loginUtils.setLoggedOutManually(false);

                    // Connecting runs off the calling thread; the outcome is picked up by
                    // drawLoadingScreen polling isConnecting and isRegistered.
                    new Thread(() -> AlvoMexAPI.getInstance().getConnection().connect()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.loginUtils.setConnecting(false);
                }
                return;
            }
            // Already registered: only the connecting flag is cleared, and the next render moves
            // on to GuiMod.
            this.loginUtils.setConnecting(false);
        } catch (Exception e) {
            e.printStackTrace();
            this.loginUtils.setConnecting(false);
        }
    }

    private void drawLoadingScreen() {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        if (this.loginUtils.isConnecting()) {
            draw.drawCenteredString("Connecting to server", this.l / 2, this.m / 2 - 24);
            draw.drawCenteredString("◯  ◯  ◯", this.l / 2, this.m / 2 - 5);
            return;
        } else if (AlvoMexAPI.getInstance().isRegistered()) {
            this.j.a(new GuiMod());
            return;
        }

        draw.drawCenteredString(a.m + "Failed to connect to server", this.l / 2, this.m / 2 - 24);
        draw.drawCenteredString(a.h + "Connected to server" + a.m + " ✘", this.l / 2, this.m / 2 + 45);

        if (this.loginUtils.getResponseString() != null) {
            // The response is wrapped to 200 px, and its lines are drawn 12 px apart, starting 65
            // px below the centre.
            List<String> responseList = draw.listFormattedStringToWidth(this.loginUtils.getResponseString(), 200);

            int y = this.m / 2 + 65;
            for (String response : responseList) {
                draw.drawCenteredString(response, this.l / 2, y);
                y += 12;
            }
        }
        // Sets l back to true after a failure, undoing the false set by connect().
        this.loginButton.l = true;
    }

}
