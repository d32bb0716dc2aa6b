/*
 * Lists the entries of the "black_words" word list in a scrollable column and lets the user select
 * one entry, or a shift-click range, to remove, or opens GuiBlackWordsAdd to add or edit an entry.
 * Each draw pass clears hoveredId and recomputes it from the mouse position inside drawBlackWords.
 * The click handler then turns hoveredId into selectedId and selectedRange, and the avs handler
 * acts on those indices. Each entry is a String array whose element 0 is the shown word. Removals
 * change the list returned by getBlackWords and then call save.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.io.IOException;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;

import org.lwjgl.input.Keyboard;

import unnamed.a;
import unnamed.avs;
import unnamed.awx;
import unnamed.awy;
import unnamed.axu;

public class GuiBlackWords extends axu {

    /**
     * The cast assumes the "black_words" entry is a BlackWordList; each of its entries is a String
     * array with the word at index 0.
     */
    private BlackWordList blackWordList = (BlackWordList) WordList.getWordList("black_words");
    private Scrollbar scrollbar = new Scrollbar(17);
    private avs remove, add, edit;

    /**
     * Index of the clicked entry, or -1 for none; isSelected tests against -1, and the Remove and
     * Edit cases index the list with it directly.
     */
    private int selectedId = -1;

    /**
     * Row under the mouse as found by the latest draw pass, or -1; it is reset at the start of
     * every draw, so it never outlives the frame it was measured in.
     */
    private int hoveredId = -1;

    // Start and end index of a shift-click range selection
    private int[] selectedRange = new int[2];
    /**
     * Set by the first shift-click, which records the start index; later shift-clicks only move
     * the end index until a plain click clears the range.
     */
    private boolean isRangeStarted;

    private GuiSupport lastScreen;

    public GuiBlackWords(GuiSupport last) {
        this.lastScreen = last;
        // Registers this screen with Layouts; the Back case sets it to null again when leaving.
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
        // Every run of b() drops any pending range selection along with rebuilding the controls.
        selectedRange[0] = -1;
        selectedRange[1] = -1;
        isRangeStarted = false;

        this.n.clear();

        if (!AlvoMexAPI.getInstance().isRegistered()) {
            this.n.add(new avs(-1, l / 2 - 75, m - 25, 150, 20, "Login"));
        }

        this.n.add(new avs(0, 3, this.m - 25, 40, 20, "< Back"));

        this.remove = new avs(1, l - 60, 16, 55, 20, a.m + "Remove");
        this.remove.l = true;

        if (this.isSelected()) {
            this.remove.l = true;
        }
        this.n.add(this.remove);

        this.n.add(this.add = new avs(2, l - 110, 16, 40, 20, a.k + "Add"));

        this.edit = new avs(3, l - 160, 16, 40, 20, a.d + "Edit");
        this.edit.l = true;
        if (this.isSelected()) {
            this.edit.l = true;
        }
        this.n.add(this.edit);

        this.scrollbar.init();
        this.scrollbar.setPosition(l - 32, 49, l - 28, this.m - 6);
        this.scrollbar.setSpeed(12);

        Tabs.initGuiScreen(this.n, this);

        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        this.hoveredId = -1;

        this.scrollbar.update(this.blackWordList.getBlackWords().size());
        this.scrollbar.draw();

        // The empty message replaces the rows, so hoveredId stays -1 and clicks select nothing.
        if (this.blackWordList.getBlackWords() == null || this.blackWordList.getBlackWords().isEmpty()) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m + "Die Datei existiert nicht oder", l / 2, m / 2);
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m + "die Datei ist leer :c", l / 2, m / 2 + 15);
        } else {
            this.drawBlackWords(mouseX, mouseY);
        }

        // Edit and Remove follow the selection every frame, overriding the flags set in b().
        if (this.isSelected()) {
            this.edit.l = true;
            this.remove.l = true;
        } else {
            this.edit.l = false;
            this.remove.l = false;
        }

        // Header and footer overlays are drawn after the rows so rows scrolled under them are
        // covered; drawBlackWords also refuses hovers there.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(this.m - 30, this.m);
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0, 45);

        LabyMod.getInstance().getDrawUtils().drawCenteredString("AutoChatlog Words", l / 2, 7);
        LabyMod.getInstance().getDrawUtils().drawRightString(a.o + "Ingsgesamt: " + this.blackWordList.getBlackWords().size(), l - 3, 4);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k) {
            case -1:
                // Passes lastScreen.login to j.a and then calls connect on it.
                this.j.a(this.lastScreen.login);
                this.lastScreen.login.connect();
                break;
            case 0:
                Layouts.getInstance().setCurrentScreen(null);
                this.j.a(this.lastScreen);
                break;
            case 1:
                // j.m is read before j.a receives the prompt, so both callbacks can pass that same
                // value back to j.a whatever the answer.
                final axu previousScreen = this.j.m;
                if (this.isRangeStarted) {
                    this.j.a(new awy(new awx() {
                        @Override
                        public void a(boolean result, int id) {
                            if (result) {
                                // higher is true when the end index is below the start, including
                                // a single shift-click where the end is still -1; then nothing is
                                // removed, yet the selection is still cleared and the list saved.
                                boolean higher = selectedRange[1] < selectedRange[0];

                                if (!higher) {
                                    // Removes from the end index down to the start, so each
                                    // removal leaves the lower indices still to be removed in
                                    // place. Example: range 2..5 removes 5, 4, 3 and 2, and the
                                    // entries after them move down by four.
                                    for (int i = selectedRange[1]; i >= selectedRange[0]; i--) {
                                        blackWordList.getBlackWords().remove(i);
                                    }
                                }

                                selectedRange[0] = -1;
                                selectedRange[1] = -1;

                                isRangeStarted = false;
                                selectedId = -1;

                                blackWordList.save();
                            }
                            j.a(previousScreen);
                        }
                    }, a.m + "Alle ausgew\u00e4hlten W\u00f6rter l\u00f6schen?", "", 1));
                } else {
                    this.j.a(new awy(new awx() {
                        @Override
                        public void a(boolean result, int id) {
                            if (result) {
                                // Removes by int position, so selectedId picks the index, not an
                                // equal element.
                                blackWordList.getBlackWords().remove(selectedId);
                                selectedId = -1;
                                blackWordList.save();
                            }
                            j.a(previousScreen);
                        }
                    }, a.m + "Dieses Wort l\u00f6schen? ", blackWordList.getBlackWords().get(selectedId)[0], 1));
                }
                break;
            case 2:
                this.j.a(new GuiBlackWordsAdd(this));
                break;
            case 3:
                // Passes the selected word so GuiBlackWordsAdd starts with it filled in and its
                // Done flag set; the dropdown still starts at Normal.
                this.j.a(new GuiBlackWordsAdd(this, this.blackWordList.getBlackWords().get(this.selectedId)[0]));
                break;
        }

        Tabs.actionPerformedButton(button);

        super.a(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // hoveredId was computed by the last draw pass, so the click acts on the row that was
        // highlighted then.
        super.a(mouseX, mouseY, mouseButton);

        if (hoveredId != -1) {

            // Example: shift-click row 2 sets the start to 2, shift-click row 5 sets the end to 5,
            // and rows 2..5 draw in the range color; a click without shift resets both to -1.
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {

                if (isRangeStarted) {
                    this.selectedRange[1] = this.hoveredId;
                } else {
                    isRangeStarted = true;
                    this.selectedRange[0] = this.hoveredId;
                }

            } else {
                this.selectedRange[0] = -1;
                this.selectedRange[1] = -1;
                isRangeStarted = false;
            }
            // Every click on a row, shifted or not, also makes it the single selected entry, which
            // draws in its own color and feeds Edit.
            this.selectedId = this.hoveredId;
        }

        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);
    }

    @Override
    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);
    }

    @Override
    protected void b(int mouseX, int mouseY, int state) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);

        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        super.k();

        this.scrollbar.mouseInput();
    }

    private void drawBlackWords(int mouseX, int mouseY) {
        // Rows start 58 pixels down, shifted by the scroll offset, and step 16 pixels each.
        double y = 55 + this.scrollbar.getScrollY() + 3;

        for (int i = 0; i < this.blackWordList.getBlackWords().size(); i++) {

            // The hit band runs from y-4 to y+14, exclusive at both ends. Row 0 at y=58 covers
            // mouseY 55..71 and row 1 at y=74 covers 71..87. They share 71, and the later row wins
            // because hoveredId is overwritten. Rows under the header or footer overlay are left out.
            boolean hovered = mouseX >= l / 2 - 100 && mouseY > (int) y - 4 && mouseX <= l / 2 + 100 && mouseY < (int) y + 14
                    && mouseY > 45 && mouseY < this.m - 30;

            if (hovered) {
                this.hoveredId = i;
            }

            // Color priority: the selected row first, then the hovered row, then rows inside the
            // range, then plain rows.
            if (this.isSelected() && this.selectedId == i) {
                this.a(this.q, a.m + this.blackWordList.getBlackWords().get(i)[0], l / 2, (int) y, 0xffffffff);
            } else if (hovered) {
                this.a(this.q, a.i + this.blackWordList.getBlackWords().get(i)[0], l / 2, (int) y, 0xffffffff);
            } else {
                // A row is plain when the end is below the start or the index lies outside
                // start..end. Both at -1 passes the range test for no row, and the range is
                // inclusive at both ends.
                if (this.selectedRange[1] < this.selectedRange[0] || i < this.selectedRange[0] || i > this.selectedRange[1]) {
                    this.a(this.q, a.h + this.blackWordList.getBlackWords().get(i)[0], l / 2, (int) y, 0xffffffff);
                } else {
                    this.a(this.q, a.j + this.blackWordList.getBlackWords().get(i)[0], l / 2, (int) y, 0xffffffff);
                }
            }

            y += 16;
        }
    }

    private boolean isSelected() {
        return this.selectedId != -1;
    }

}
