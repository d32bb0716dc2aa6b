/*
 * The main screen after login. It hosts the News, Notification and Other layouts from the shared
 * Layouts singleton, and passes each input and resize callback to the current layout before the
 * base handling. b() sends the user to a GuiSupport wrapping GuiLogin when the API is not
 * registered or the static opened flag is set. It builds the three layouts only when none is
 * current, and adds the Logout and ServerSup elements. Rendering draws the layout, then the
 * player's head, name and time since connecting.
 */
package net.alvomex.gui;

import com.mojang.authlib.GameProfile;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.layout.NewsLayout;
import de.garlaro.alvomex.api.gui.layout.NotificationLayout;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.LoginUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.alvomex.gui.layout.OtherLayout;
import net.alvomex.protocol.packet.PacketDisconnect;

import unnamed.a;
import unnamed.ave;
import unnamed.avs;
import unnamed.axu;
import unnamed.bfl;
import unnamed.jy;

public class GuiMod extends axu {

    /**
     * Static, so once set it outlives this instance, and every later b() call of any GuiMod takes
     * the reroute to the login screen.
     */
    public static boolean opened;

    private Layouts layouts = Layouts.getInstance();

    @Override
    public void b() {
        if (!AlvoMexAPI.getInstance().isRegistered() || opened) {
            this.j.a(new GuiSupport(new GuiLogin()));
        }
        // Layouts are built only when none is current, so the chosen layout survives rebuilds;
        // clearing first keeps the map from holding stale entries.
        if (this.layouts.getCurrentLayout() == null) {
            this.layouts.getLayouts().clear();
            this.layouts.addLayout("News", new NewsLayout());
            this.layouts.addLayout("Notification", new NotificationLayout());
            this.layouts.addLayout("Other", new OtherLayout(this));

            this.layouts.setCurrentLayout(this.layouts.getLayout("News"));
        }

        // The current layout receives l and m on every rebuild.
        this.layouts.getCurrentLayout().initGui(this.l, this.m);

        this.n.clear();

        this.n.add(new avs(0, 5, this.m - 25, 45, 20, a.m + "Logout"));
        this.n.add(new avs(1, 5, this.m - 50, 62, 20, a.d + "ServerSup"));

        Tabs.initGuiScreen(this.n, this);

        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        Layouts.getInstance().getCurrentLayout().drawScreen(mouseX, mouseY);
        bfl.c(1, 1, 1, 1);
        this.drawProfile();

        bfl.c(1, 1, 1, 1);
        LabyMod.getInstance().getDrawUtils().drawRightString("§7In §e§lKooperation §7mit der §b§lMESA", this.l - 15, this.m - 25);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        // The layout sees every button event first, whatever its id.
        this.layouts.getCurrentLayout().actionPerformed(button);

        if (button.k == 0) {
            // Logout sends a disconnect packet with the player's UUID, clears registration and
            // news, and marks the logout as manual. It then resets to News and reruns b(), which
            // reroutes to login because registration is now false.
            AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketDisconnect(LabyMod.getInstance().getPlayerUUID()));
            AlvoMexAPI.getInstance().setRegistered(false);
            AlvoMexAPI.getInstance().getNews().clear();
            LoginUtils.getInstance().setLoggedOutManually(true);
            this.layouts.setCurrentLayout(this.layouts.getLayout("News"));
            this.b();
        }

        if (button.k == 1) {
            // Set before switching, so any later b() on a GuiMod reroutes as well.
            opened = true;
            this.j.a(new GuiSupport(new GuiLogin()));
        }

        super.a(button);

        Tabs.actionPerformedButton(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        this.layouts.getCurrentLayout().mouseClicked(mouseX, mouseY, mouseButton);

        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        this.layouts.getCurrentLayout().mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    protected void b(int mouseX, int mouseY, int state) {
        this.layouts.getCurrentLayout().mouseReleased(mouseX, mouseY, state);

        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        this.layouts.getCurrentLayout().handleMouseInput();

        super.k();
    }

    @Override
    public void a(ave mc, int width, int height) {
        // Forwarded only when a layout exists, since resizing is not tied to b() having built one.
        if (this.layouts.getCurrentLayout() != null) {
            this.layouts.getCurrentLayout().setWorldAndResolution(width, height);
        }

        super.a(mc, width, height);
    }

    private void drawProfile() {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        GameProfile gameProfile = ave.A().L().e();
        jy skinLocation = LabyMod.getInstance().getTextureUtils().getSkinTexture(gameProfile);
        int headSize = 20;
        // The head is drawn 20 px square, 5 px from the top-right corner, and the name is
        // right-aligned 5 px to its left.
        draw.drawPlayerHead(skinLocation, this.l - headSize - 5, 5, headSize);

        draw.drawRightString(LabyMod.getInstance().getPlayerName(), this.l - headSize - 5 - 5, 7.0);

        // Formats elapsed milliseconds as hours:minutes:seconds in UTC, so no zone offset is added:
        // 3725000 ms shows "01:02:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Because HH counts within a day, sessions past 24 hours wrap: 90000000 ms (25 h) shows
        // "01:00:00".
        draw.drawRightString(format.format(System.currentTimeMillis() - AlvoMexAPI.getInstance().getConnectionTime()), this.l - headSize - 5 - 5, 18.0);
    }

}
