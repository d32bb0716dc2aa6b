/*
 * Builds the support menu: a column of entries that each construct a new sub-screen with this
 * instance as parent, and a bottom entry that is Login when the user is not registered and Back
 * otherwise. Init first passes any screen registered with Layouts to ave.A().a, which is how a
 * sub-screen such as GuiStatistics is resumed. The GuiLogin given to the constructor is shared
 * with sub-screens through the public login field.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.GuiTextButton;
import de.garlaro.alvomex.api.utils.Layouts;

import java.io.IOException;

import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;

import unnamed.ave;
import unnamed.avs;
import unnamed.axu;

public class GuiSupport extends axu {

    /**
     * This is public so sub-screens can open and connect the same login screen without creating
     * their own.
     */
    public GuiLogin login;

    private DrawUtils draw;

    public GuiSupport(GuiLogin login) {
        this.draw = LabyMod.getInstance().getDrawUtils();
        this.login = login;
    }

    @Override
    public void b() {
        // Return to the screen that was open before, if any
        if(Layouts.getInstance().getCurrentScreen() != null) ave.A().a(Layouts.getInstance().getCurrentScreen());

        // The entries are rebuilt on every init, so their positions follow the current l and m.
        this.n.clear();

        // Ids 0 and -1 take the same spot, and which one is added depends only on registration.
        if(!AlvoMexAPI.getInstance().isRegistered()) this.n.add(new avs(0, this.l / 2 - 75, this.m - 25, 150, 20, "Login"));
        else this.n.add(new avs(-1, this.l / 2 - 75, this.m - 25, 150, 20, "< Back"));
        this.n.add(new GuiTextButton(1, this.l / 2 - 75, 60, 150, 20, "Statistics"));
        this.n.add(new GuiTextButton(2, this.l / 2 - 75, 85, 150, 20, "Chatlogs"));
        this.n.add(new GuiTextButton(3, this.l / 2 - 75, 110, 150, 20, "Blocked Words"));
        this.n.add(new GuiTextButton(4, this.l / 2 - 75, 135, 150, 20, "Replay History"));
        this.n.add(new GuiTextButton(5, this.l / 2 - 75, 160, 150, 20, "AutoChatlog Words"));
        this.n.add(new GuiTextButton(6, this.l / 2 - 75, 185, 150, 20, "Replacements"));
        // Id 7 sits at y 35, above Statistics at 60, so it is the top row even though it is added
        // last.
        this.n.add(new GuiTextButton(7, this.l / 2 - 75, 35, 150, 20, "§9Settings"));

        Tabs.initGuiScreen(this.n, this);

        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        c();

        // This shades the bottom 30 units behind the Login or Back entry.
        this.draw.drawOverlayBackground(m - 30, m);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k){
            case -1:
                // GuiMod.opened and the Layouts registration are reset before a fresh GuiMod is
                // passed to j.a.
                GuiMod.opened = false;
                Layouts.getInstance().setCurrentScreen(null);
                j.a(new GuiMod());
                break;
            case 0:
                j.a(this.login);
                this.login.connect();
                break;
            case 1:
                // Each sub-screen receives this instance, which it uses to return here and to
                // reach login.
                j.a(new GuiStatistics(this));
                break;
            case 2:
                j.a(new GuiChatlogs(this));
                break;
            case 3:
                j.a(new GuiBlockedWords(this));
                break;
            case 4:
                j.a(new GuiReplayHistory(this));
                break;
            case 5:
                j.a(new GuiBlackWords(this));
                break;
            case 6:
                j.a(new GuiReplacements(this));
                break;
            case 7:
                j.a(new GuiSettings(this));
                break;
        }

        Tabs.actionPerformedButton(button);

        super.a(button);
    }
}
