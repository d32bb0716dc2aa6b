/*
 * Shows the chatlogs held by AlvoMexAPI as scrollable 45 px rows. A drop-down filters them by
 * violation level, a click selects a row, the right mouse button opens its link, and one or all
 * entries can be deleted after a confirmation dialog. Each render pass clears the hover state,
 * then drawChatlogs walks the whole list and draw() records the row under the cursor. The next
 * click copies that hover into the selection. A selection is kept both as the Chatlog object and
 * as its index in the unfiltered list, and deletion removes by that index.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.chat.Chatlog;

import java.awt.Color;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.SmallDropDownMenu;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.manager.TooltipHelper;

import unnamed.a;
import unnamed.ave;
import unnamed.avs;
import unnamed.awx;
import unnamed.awy;
import unnamed.axu;
import unnamed.bfl;

public class GuiChatlogs extends axu {

    private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
    private Scrollbar scrollbar = new Scrollbar(47);
    private SmallDropDownMenu dropDownMenu;

    private Chatlog selectedLog;
    /**
     * Rebuilt on every render pass, unlike the selected pair, which persists across frames.
     */
    private Chatlog hoveredLog;

    /**
     * -1 means nothing is selected; otherwise this is an index into the full, unfiltered chatlog
     * list, not into the visible rows.
     */
    private int selectedId = -1;
    private int hoveredId = -1;

    private GuiSupport lastScreen;

    private avs remove;

    /**
     * Registers this instance with Layouts as the current screen; the "< Back" case clears that
     * registration again when leaving.
     */
    public GuiChatlogs(GuiSupport last) {
        this.lastScreen = last;
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
        // Every rebuild drops the selected and hovered log objects, while selectedId keeps its
        // value.
        this.selectedLog = null;
        this.hoveredLog = null;

        this.n.clear();

        if (!AlvoMexAPI.getInstance().isRegistered()) {
            // Added only while the API reports no registration, centred and 150 px wide above the
            // bottom edge.
            this.n.add(new avs(-1, this.l / 2 - 75, this.m - 25, 150, 20, "Login"));
        }

        this.n.add(new avs(0, 3, this.m - 25, 40, 20, "< Back"));
        // Kept in a field so the render pass can set its l flag each frame from whether a log is
        // selected.
        this.remove = new avs(1, this.l - 60, 16, 55, 20, a.m + "Remove");
        if (this.selectedLog == null) {
            this.remove.l = false;
        }
        this.n.add(this.remove);
        this.n.add(new avs(2, this.l - 140, 16, 75, 20, a.m + "Remove all"));

        // scrollbar
        this.scrollbar.init();
        this.scrollbar.setPosition(this.l - 32, 49, this.l - 28, this.m - 6);
        this.scrollbar.setSpeed(12);

        // Entry texts are compared case-insensitively against each violation's toString(); "All"
        // matches every log.
        this.dropDownMenu = new SmallDropDownMenu(this.l - 180, 16, 35, 20);
        this.dropDownMenu.addDropDownEntry("All");
        this.dropDownMenu.addDropDownEntry("Simple");
        this.dropDownMenu.addDropDownEntry("Normal");
        this.dropDownMenu.addDropDownEntry("Middle");
        this.dropDownMenu.addDropDownEntry("Hard");
        this.dropDownMenu.setSelectedOption("All");

        Tabs.initGuiScreen(this.n, this);

        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        // Cleared before drawing, so the hover only holds a row that lay under the cursor during
        // this frame.
        this.hoveredLog = null;
        this.hoveredId = -1;
        if (AlvoMexAPI.getInstance().getChatlogs().isEmpty()) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m + "Hier gibt's nichts zu sehen ...", this.l / 2, this.m / 2 - 3);
        } else {
            this.drawChatlogs(mouseX, mouseY);
        }

        // The scroll range is sized from the rows the chosen filter shows.
        this.scrollbar.update((int) AlvoMexAPI.getInstance().getChatlogs().stream().filter(chatlog -> this.dropDownMenu.getSelectedOption().equalsIgnoreCase("All")
                || chatlog.getViolation().toString().equalsIgnoreCase(this.dropDownMenu.getSelectedOption())).count());
        this.scrollbar.draw();

        // Drawn after the rows so rows scrolled into the header band (0 to 45) or footer band
        // (m-30 to m) are covered; draw() excludes the same bands from its hit test.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(this.m - 30, this.m);
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0, 45);

        this.dropDownMenu.renderButton(mouseX, mouseY);

        LabyMod.getInstance().getDrawUtils().drawCenteredString("Chatlogs", this.l / 2, 18.0);
        // The total counts every log, ignoring the active filter.
        LabyMod.getInstance().getDrawUtils().drawRightString(a.o + "Insgesamt: " + AlvoMexAPI.getInstance().getChatlogs().size(), this.l - 5, 4.0);

        // Keeps remove's l flag tied to whether a selection exists, since the selection can change
        // between rebuilds.
        if (this.selectedLog != null) {
            this.remove.l = true;
        } else {
            this.remove.l = false;
        }

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Uses the hover recorded by the last render. A click on empty space keeps the previous
        // selection instead of clearing it.
        if (this.hoveredLog != null) {
            this.selectedLog = this.hoveredLog;
            this.selectedId = this.hoveredId;
        }

        // The right button opens the hovered row's link, and falls back to the selected row's link
        // when the pointer is not over a row.
        if (mouseButton == 1) {
            if (this.hoveredLog != null) {
                openWebpage(this.hoveredLog.getLink());
            } else if (this.selectedLog != null) {
                openWebpage(this.selectedLog.getLink());
            }
        }

        this.dropDownMenu.onClick(mouseX, mouseY);

        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);

        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);

        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void b(int mouseX, int mouseY, int state) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);

        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        this.scrollbar.mouseInput();

        super.k();
    }

    @Override
    public void a(avs button) throws IOException {
        switch (button.k) {
            case -1:
                // Passes lastScreen.login to j.a and starts connect() on it, which enforces its
                // own retry delay.
                this.j.a(this.lastScreen.login);
                this.lastScreen.login.connect();
                break;
            case 0:
                Layouts.getInstance().setCurrentScreen(null);
                this.j.a(this.lastScreen);
                break;
            case 1:
                // Captured before the dialog replaces it, so the callback can pass it back to j.a
                // whether the answer is yes or no.
                final axu previousScreen = ave.A().m;

                this.j.a(new awy(new awx() {
                    public void a(boolean result, int id) {
                        if (result) {
                            // Removes by index. Because selectedId comes from the loop index over
                            // the full list, the right entry goes even under a filter: with "Hard"
                            // showing only entry 3, that row's id is 3, not 0.
                            AlvoMexAPI.getInstance().getChatlogs().remove(GuiChatlogs.this.selectedId);
                            GuiChatlogs.this.selectedId = -1;
                            GuiChatlogs.this.selectedLog = null;
                        }
                        GuiChatlogs.this.j.a(previousScreen);
                    }
                }, a.m + "Delete this chatlog?", a.p + "(" + a.i + selectedLog.getUser() + a.p + ") " + a.d + selectedLog.getLink(), 1));
                break;
            case 2:
                // Opens no dialog when there is nothing to delete.
                if (AlvoMexAPI.getInstance().getChatlogs() == null || AlvoMexAPI.getInstance().getChatlogs().isEmpty())
                    break;
                final axu lastGui = ave.A().m;

                this.j.a(new awy(new awx() {
                    public void a(boolean result, int id) {
                        if (result) {
                            AlvoMexAPI.getInstance().getChatlogs().clear();
                            GuiChatlogs.this.selectedLog = null;
                            GuiChatlogs.this.selectedId = -1;
                        }
                        GuiChatlogs.this.j.a(lastGui);
                    }
                }, a.m + "Delete all chatlogs?", "", 1));
                break;
        }

        Tabs.actionPerformedButton(button);

        super.a(button);
    }

    private void drawChatlogs(int mouseX, int mouseY) {
        // The first row starts 54 px from the top, plus the scrollbar's current offset.
        double y = 51 + this.scrollbar.getScrollY() + 3;

        // Walks the whole list and passes the real index i to draw(). Only matching rows advance
        // y, so filtered-out entries leave no gap. If entries 0 and 2 match "Normal", they are
        // drawn at 54 and 99 with ids 0 and 2.
        for (int i = 0; i < AlvoMexAPI.getInstance().getChatlogs().size(); i++) {
            Chatlog chatlog = AlvoMexAPI.getInstance().getChatlogs().get(i);

            if (this.dropDownMenu.getSelectedOption().equalsIgnoreCase("Simple")) {
                if (chatlog.getViolation().toString().equalsIgnoreCase("simple")) {
                    this.draw(mouseX, mouseY, chatlog, i, y);

                    y += 45;
                }
            } else if (this.dropDownMenu.getSelectedOption().equalsIgnoreCase("Normal")) {
                if (chatlog.getViolation().toString().equalsIgnoreCase("normal")) {
                    this.draw(mouseX, mouseY, chatlog, i, y);

                    y += 45;
                }
            } else if (this.dropDownMenu.getSelectedOption().equalsIgnoreCase("Middle")) {
                if (chatlog.getViolation().toString().equalsIgnoreCase("middle")) {
                    this.draw(mouseX, mouseY, chatlog, i, y);

                    y += 45;
                }
            } else if (this.dropDownMenu.getSelectedOption().equalsIgnoreCase("Hard")) {
                if (chatlog.getViolation().toString().equalsIgnoreCase("hard")) {
                    this.draw(mouseX, mouseY, chatlog, i, y);

                    y += 45;
                }
            } else {
                // Any option other than the four levels, "All" included, shows every log.
                this.draw(mouseX, mouseY, chatlog, i, y);

                y += 45;
            }
        }
    }

    private void draw(int mouseX, int mouseY, Chatlog chatlog, int id, double y) {
        // The hit box spans 290 px centred horizontally, from 10 px above y to 29 px below, and
        // leaves out the header and footer overlays. On a 400 px wide screen, x must lie strictly
        // between 55 and 345.
        boolean hovered = mouseX > this.l / 2 - 145 && mouseY > (int) (y - 10) && mouseX < this.l / 2 + 145 && mouseY < (int) (y + 29)
                && mouseY > 45 && mouseY < this.m - 30;
        // The hit box is 39 px tall and rows are 45 px apart, so at most one row per frame can
        // match.
        if (hovered) {
            this.hoveredLog = chatlog;
            this.hoveredId = id;

            TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 5L, new String[]{
                    a.p + "Name: " + a.l + chatlog.getUser(),
                    a.p + "Trigger: " + a.m + chatlog.getTrigger(),
                    a.p + "Violation: " + chatlog.getViolation().getViolationString(), "",
                    a.d + "Right click to open link"
            });
        }

        bfl.c(1, 1, 1, 1);
        bfl.d();

        int headSize = 20;
        // The player head is fetched from the public minotar service by user name and drawn 20 px
        // square at the row's left.
        String url = String.format("https://minotar.net/helm/%s/16.png", chatlog.getUser());
        LabyMod.getInstance().getTextureUtils().drawImageURL(chatlog.getUser(), url, this.l / 2D - 140, y, 256, 256, headSize, headSize);

        LabyMod.getInstance().getDrawUtils().drawCenteredString(DATE_FORMAT.format(chatlog.getDate()), this.l / 2, y + 11);

        // Separator 240 px wide, drawn 28 px below the row top.
        this.a(this.l / 2 - 120, this.l / 2 + 120, (int) (y + 28), Color.GRAY.getRGB());

        // Selection is compared by reference, so only the same Chatlog instance is highlighted.
        if (this.selectedLog == chatlog) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m + chatlog.getLink(), this.l / 2, y);
        } else if (hovered) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.g + chatlog.getLink(), this.l / 2, y);
        } else {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.o + chatlog.getLink(), this.l / 2, y);
        }
    }

    private void openWebpage(String url) {
        try {
            if (!url.toLowerCase().startsWith("https://") && !url.toLowerCase().startsWith("http://")) {
                url = "http://" + url;
            }
            // Malformed links throw here and land in the outer catch, so nothing is opened.
            URI uri = new URL(url).toURI();

            // Where the platform has no Desktop or no browse action, the method returns without
            // opening anything.
            Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
            if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                try {
                    desktop.browse(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
