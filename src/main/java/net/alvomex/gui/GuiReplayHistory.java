/*
 * Lists the replays from Replay.getReplays(), highest index first, as rows with a link line, a
 * date line and two labels: one opens the replay's link in a browser and the other sends a replay
 * command built from that link. Drawing and mouse-press handling each walk the same row layout on
 * their own. Drawing uses it to highlight the hovered row and the labels under the mouse, and a
 * press uses it to set selectedId and fire a label. The Remove handler deletes the entry at
 * selectedId from the list that getReplays() returns and resets the selection. The constructor
 * registers this screen with Layouts, and the back case clears that registration before returning
 * to the GuiSupport screen.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;

import unnamed.a;
import unnamed.avs;
import unnamed.axu;

public class GuiReplayHistory extends axu {

    private Scrollbar scrollbar = new Scrollbar(42);
    private GuiSupport lastScreen;

    /**
     * Index of the row under the mouse during the current draw, or -1; reset at the start of every
     * drawReplayHistory call.
     */
    private int hoveredId = -1;
    /**
     * Index into Replay.getReplays() of the last row pressed, or -1; read by the Remove handler
     * and by drawing to mark that row.
     */
    private int selectedId = -1;

    public GuiReplayHistory(GuiSupport last) {
        lastScreen = last;
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
        this.n.clear();
        if (!AlvoMexAPI.getInstance().isRegistered())
            this.n.add(new avs(-1, this.l / 2 - 75, this.m - 25, 150, 20, "Login"));
        this.n.add(new avs(0, 3, this.m - 25, 40, 20, "< Back"));
        this.n.add(new avs(1, this.l - 60, 16, 55, 20, a.m+"Remove"));

        scrollbar.init();
        scrollbar.setPosition(this.l - 32, 50, this.l - 28, this.m - 35);
        scrollbar.setSpeed(12);

        Tabs.initGuiScreen(this.n, this);
        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        // With no replays only the message is drawn, but the scrollbar below is still updated,
        // with size 0.
        if (Replay.getReplays().isEmpty()) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m+"Hier gibt's nichts zu sehen ...", this.l / 2, this.m / 2 - 3);
        } else {
            drawReplayHistory(mouseX, mouseY);
        }

        scrollbar.update(Replay.getReplays().size());
        scrollbar.draw();

        // Drawn after the rows so that rows scrolled into y 0 to 45 or into the last 30 units are
        // covered; the press test leaves out the same bands.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0, 45);
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(this.m - 30, this.m);
        LabyMod.getInstance().getDrawUtils().drawCenteredString("Replay History", this.l / 2, 18);
        LabyMod.getInstance().getDrawUtils().drawRightString(a.o+"Insgesamt: "+Replay.getReplays().size(), this.l - 5, 4);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Must walk the same layout as drawReplayHistory: start at 53 plus scroll, step 42, last
        // index first. A press counts for a row only between y+1 and y+29, while drawing
        // highlights the whole 42 step, and never for a row under the header or footer overlay.
        double y = 50 + scrollbar.getScrollY() + 3;
        for (int i = Replay.getReplays().size()-1; i > -1; i--) {
            boolean hovered = (mouseX >= this.l / 2 - 140) && (mouseY > y) && (mouseX <= this.l / 2 + 140) && (mouseY < y + 30) && mouseY > 45 && mouseY < this.m - 30;
            // The label boxes ignore the overlay bands but act only inside a hovered row. With an
            // integer y, a label press must land between y+23 and y+29, where the label box and
            // the row's press range overlap.
            boolean hoveredGameLog = (mouseX >= this.l / 2 - 25 - LabyMod.getInstance().getDrawUtils().getStringWidth("§8§l[§rGameLog öffnen§8§l]")) && (mouseY > y + 22) && (mouseX <= this.l / 2 - 25) && (mouseY < y + 32);
            boolean hoveredReplay = (mouseX >= this.l / 2 + 25) && (mouseY > y + 22) && (mouseX <= this.l / 2 + 25 + LabyMod.getInstance().getDrawUtils().getStringWidth("§8§l[§rReplay anschauen§8§l]")) && (mouseY < y + 32);
            Replay replay = Replay.getReplays().get(i);
            if (hovered) {
                // Any press on a row selects it, including a press that also fires a label.
                this.selectedId = i;
                if (hoveredGameLog) {
                    LabyMod.getInstance().openWebpage(replay.getLink(), true);
                } else if (hoveredReplay) {
                    if (AlvoMexAPI.getInstance().getGameType() == GameType.REPLAYSERVER) {
                        // The last 8 characters of getLink() become the argument, so a link ending
                        // in abcd1234 sends "/replay abcd1234". On the replay server the command
                        // is stored with setPendingCommand and /hub is sent; elsewhere the command
                        // is sent at once. A link shorter than 8 characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        Utils.setPendingCommand("/replay "+replay.getLink().substring(replay.getLink().length() - 8));
                        AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/hub");
                    } else {
                        AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/replay " + replay.getLink().substring(replay.getLink().length() - 8));
                    }
                }
            }
            y += 42;
        }
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);
        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);
        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void b(int mouseX, int mouseY, int state) {
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        scrollbar.mouseInput();
        super.k();
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k) {
            case -1: {
                this.j.a(lastScreen.login);
                lastScreen.login.connect();
                break;
            }
            case 0: {
                Layouts.getInstance().setCurrentScreen(null);
                this.j.a(lastScreen);
                break;
            }
            case 1: {
                // selectedId is an int, so List.remove(int) removes by position; rows are rebuilt
                // from the list each frame, so the row is gone on the next draw. The reset below
                // also runs when nothing was selected, so a second Remove does nothing until
                // another row is pressed.
                if (selectedId != -1) {
                    Replay.getReplays().remove(selectedId);
                }
                selectedId = -1;
                break;
            }
        }
        Tabs.actionPerformedButton(button);
        super.a(button);
    }

    private void drawReplayHistory(int mouseX, int mouseY) {
        hoveredId = -1;
        // Same start as the press handler; within row i the link is drawn at y+2, the date at y+12
        // and the labels at y+24.
        double y = 50 + scrollbar.getScrollY() + 3;
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        for (int i = Replay.getReplays().size()-1; i > -1; i--) {
            // Unlike the press test, this ignores the overlay bands, so a row behind the header
            // can still highlight.
            boolean hovered = (mouseX >= this.l / 2 - 140) && (mouseY > y) && (mouseX <= this.l / 2 + 140) && (mouseY < y + 42);
            boolean hoveredGameLog = (mouseX >= this.l / 2 - 25 - draw.getStringWidth("§8§l[§rGameLog öffnen§8§l]")) && (mouseY > y + 22) && (mouseX <= this.l / 2 - 25) && (mouseY < y + 32);
            boolean hoveredReplay = (mouseX >= this.l / 2 + 25) && (mouseY > y + 22) && (mouseX <= this.l / 2 + 25 + draw.getStringWidth("§8§l[§rReplay anschauen§8§l]")) && (mouseY < y + 32);
            Replay replay = Replay.getReplays().get(i);

            draw.drawItem(replay.getItemStack(), this.l / 2 - 140, y, null);
            draw.drawItem(replay.getItemStack(), this.l / 2 + 140, y, null);

            // The pattern gives day.month.year / hour:minute.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy / HH:mm");
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("MESZ"));
            calendar.setTime(replay.getDate());

            // Hover takes priority over selection, and only a hovered row can draw a label in its
            // alternate form.
            if (hovered) {
                hoveredId = i;
                draw.drawCenteredString(a.o+replay.getLink(), this.l / 2, y+2);
                draw.drawCenteredString(a.o+format.format(calendar.getTime()), this.l / 2, y+12);
                if (hoveredGameLog) {
                    // Both forms are placed using the width of the §r string, so the label keeps
                    // its position when the other form is drawn.
                    draw.drawString("§8§l[§bGameLog öffnen§8§l]", this.l / 2 - 25 - draw.getStringWidth("§8§l[§rGameLog öffnen§8§l]"), y + 24);
                } else {
                    draw.drawString("§8§l[§rGameLog öffnen§8§l]", this.l / 2 - 25 - draw.getStringWidth("§8§l[§rGameLog öffnen§8§l]"), y + 24);
                }
                if (hoveredReplay) {
                    draw.drawString("§8§l[§bReplay anschauen§8§l]", this.l / 2 + 25, y + 24);
                } else {
                    draw.drawString("§8§l[§rReplay anschauen§8§l]", this.l / 2 + 25, y + 24);
                }
            } else {
                if (selectedId == i) {
                    draw.drawCenteredString(a.m+replay.getLink(), this.l / 2, y+2);
                    draw.drawCenteredString(a.m+format.format(calendar.getTime()), this.l / 2, y+12);
                } else {
                    draw.drawCenteredString(replay.getLink(), this.l / 2, y+2);
                    draw.drawCenteredString(format.format(replay.getDate()), this.l / 2, y+12);
                }
                draw.drawString("§8§l[§rGameLog öffnen§8§l]", this.l / 2 - 25 - draw.getStringWidth("§8§l[§rGameLog öffnen§8§l]"), y + 24);
                draw.drawString("§8§l[§rReplay anschauen§8§l]", this.l / 2 + 25, y + 24);
            }

            y += 42;
        }
    }
}
