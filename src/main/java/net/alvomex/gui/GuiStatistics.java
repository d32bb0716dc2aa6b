/*
 * Lists every statistic from AlvoMexAPI in a scrolling column under a fixed title band, and lets
 * only one statistic stay opened after a click. The constructor registers this screen with
 * Layouts, and case 0 of the action handler clears that registration before passing the GuiSupport
 * parent to j.a. The Login entry passes the parent's shared login screen to j.a and starts its
 * connection. The Scrollbar is updated from the init, draw, click, drag, release and input
 * overrides, so each of them must keep its scrollbar call.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.statistics.Statistics;
import de.garlaro.alvomex.api.utils.Layouts;

import java.io.IOException;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;

import unnamed.avs;
import unnamed.axu;

public class GuiStatistics extends axu{

    private Scrollbar scrollbar = new Scrollbar(23);
    private GuiSupport lastScreen;

    public GuiStatistics(GuiSupport last) {
        this.lastScreen = last;
        // GuiSupport's init passes any registered screen to ave.A().a, so while this stays
        // registered, initialising GuiSupport leads back here.
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
        this.n.clear();

        // Id -1 is matched in the action handler and is added only while the user is not
        // registered.
        if(!AlvoMexAPI.getInstance().isRegistered()) this.n.add(new avs(-1, this.l / 2 - 75, this.m - 25, 150, 20, "Login"));
        this.n.add(new avs(0, 3, this.m-25, 40, 20, "< Back"));

        this.scrollbar.init();
        this.scrollbar.setPosition(10, this.m / 2 - 115, 14 , this.m - 20);
        this.scrollbar.setSpeed(12);

        Tabs.initGuiScreen(this.n, this);

        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        c();

        // The item count is passed on every frame, so the scroll range follows the current list
        // size.
        this.scrollbar.update(AlvoMexAPI.getInstance().getStatistics().size());
        this.scrollbar.draw();

        // Rows start 45 units below the scrollbar top plus its scroll offset and step down by 21
        // each. For example, with posTop 20 and scrollY 0 the first row is drawn at y 65 and the
        // third at 107.
        double y = scrollbar.getPosTop() + scrollbar.getScrollY() + 45.0D;
        for (int i = 0; i < AlvoMexAPI.getInstance().getStatistics().size(); i++){
            AlvoMexAPI.getInstance().getStatistics().get(i).draw(mouseX, mouseY, this.l, this.m, (int) y);
            y += 21.0D;
        }

        // This is drawn after the rows so that rows scrolled into the 0 to 45 band are covered
        // before the title and headers go on top.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0,45);

        LabyMod.getInstance().getDrawUtils().drawCenteredString("Statistics", l/2, 18D);

        for(Statistics statistics : AlvoMexAPI.getInstance().getStatistics()) statistics.drawHeader(this.l);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        Statistics statistic = null;

        for(Statistics statistics : AlvoMexAPI.getInstance().getStatistics()){
            // If more than one statistic reports the click, the last one in list order is kept.
            if(statistics.mouseClicked(mouseX, mouseY)) statistic = statistics;
        }

        // Only one statistic may stay expanded at a time
        if(statistic != null){
            for(Statistics statistics : AlvoMexAPI.getInstance().getStatistics()){
                if(statistics != statistic) statistics.opened = false;
            }
        }

        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);

        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k){
            case -1:
                j.a(this.lastScreen.login);
                this.lastScreen.login.connect();
                break;
            case 0:
                // The registration is cleared first, otherwise GuiSupport's init would hand this
                // screen straight back.
                Layouts.getInstance().setCurrentScreen(null);
                j.a(lastScreen);
                break;
        }

        // Tabs receives every action, including ids not matched above.
        Tabs.actionPerformedButton(button);

        super.a(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClicked) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);
        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClicked);
    }

    @Override
    protected void b(int mouseX, int mouseY, int mouseButton) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
        super.b(mouseX, mouseY, mouseButton);
    }

    @Override
    public void k() throws IOException {
        this.scrollbar.mouseInput();
        super.k();
    }
}
