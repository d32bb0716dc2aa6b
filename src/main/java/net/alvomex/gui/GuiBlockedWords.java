/*
 * Lists the entries of the "blocked_words" word list, each a plain String, in a scrollable column
 * where one entry at a time can be selected, removed after a confirmation prompt, or opened in
 * GuiBlockedWordsAdd for editing. Every draw pass resets hoveredId and recomputes it in
 * drawBlockedWords from the mouse position. A click then copies it to selectedId, which the Remove
 * and Edit cases use as the list index. Every frame sets edit.l and remove.l from whether an entry
 * is selected. Unlike GuiBlackWords there is no range selection.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.GuiBlockedWordsAdd;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.wordlist.BlockedWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.io.IOException;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;

import unnamed.a;
import unnamed.avs;
import unnamed.awx;
import unnamed.awy;
import unnamed.axu;

public class GuiBlockedWords extends axu {

    /**
     * The cast assumes the "blocked_words" entry is a BlockedWordList; its entries are read with
     * get(i) and drawn as text directly.
     */
    private BlockedWordList blockedWordList = (BlockedWordList) WordList.getWordList("blocked_words");
    private Scrollbar scrollbar = new Scrollbar(17);
    private avs remove, add, edit;

    /**
     * List index of the clicked entry, or -1 when nothing is selected; it is reset after a
     * confirmed removal.
     */
    private int selectedId = -1;

    /**
     * Set only by the latest draw pass; -1 when the mouse is over no row.
     */
    private int hoveredId = -1;

    private GuiSupport lastScreen;

    public GuiBlockedWords(GuiSupport last) {
        this.lastScreen = last;
        // Registers this screen with Layouts until the Back case clears it.
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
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

        this.scrollbar.update(this.blockedWordList.getBlockedWords().size());
        this.scrollbar.draw();

        // With no entries drawBlockedWords is skipped, so hoveredId stays -1 and clicks cannot
        // select anything.
        if (this.blockedWordList.getBlockedWords() == null || this.blockedWordList.getBlockedWords().isEmpty()) {
            this.a(this.q, a.m + "Die Datei existiert nicht oder", l / 2, m / 2 - 6, 0xffffffff);
            this.a(this.q, a.m + "die Datei ist leer :c", l / 2, m / 2 + 9, 0xffffffff);
        } else {
            this.drawBlockedWords(mouseX, mouseY);
        }

        // Recomputed every frame, so Edit and Remove follow the selection regardless of the flags
        // set in b().
        if (this.isSelected()) {
            this.edit.l = true;
            this.remove.l = true;
        } else {
            this.edit.l = false;
            this.remove.l = false;
        }

        // Drawn after the rows, so rows scrolled into the top 45 or bottom 30 pixels are hidden
        // beneath.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(this.m - 30, this.m);
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0, 45);

        this.a(this.q, "Blocked Words", l / 2, 7, 0xffffffff);
        LabyMod.getInstance().getDrawUtils().drawRightString(a.o + "Insgesamt: " + this.blockedWordList.getBlockedWords().size(), l - 3, 4);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k) {
            case -1:
                this.j.a(this.lastScreen.login);
                this.lastScreen.login.connect();
                break;
            case 0:
                Layouts.getInstance().setCurrentScreen(null);
                this.j.a(this.lastScreen);
                break;
            case 1:
                // Read before j.a receives the prompt, so the callback can pass the same value
                // back to j.a after either answer.
                final axu previousScreen = this.j.m;
                this.j.a(new awy(new awx() {
                    @Override
                    public void a(boolean result, int id) {
                        if (result) {
                            // Removes by int position; selectedId is reset so no later frame
                            // highlights a row at the old index.
                            blockedWordList.getBlockedWords().remove(selectedId);
                            selectedId = -1;
                            blockedWordList.save();
                        }
                        j.a(previousScreen);
                    }
                }, a.m + "Delete this word?", this.blockedWordList.getBlockedWords().get(this.selectedId), 1));
                break;
            case 2:
                this.j.a(new GuiBlockedWordsAdd(this));
                break;
            case 3:
                // Passes the selected String so the editor can start from it.
                this.j.a(new GuiBlockedWordsAdd(this, this.blockedWordList.getBlockedWords().get(this.selectedId)));
                break;
        }

        Tabs.actionPerformedButton(button);

        super.a(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.a(mouseX, mouseY, mouseButton);

        // A click away from every row leaves the current selection unchanged rather than clearing
        // it.
        if (hoveredId != -1) {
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

    private void drawBlockedWords(int mouseX, int mouseY) {
        // Row i is drawn at 58 + scrollY + 16 * i; with a scroll offset of -32 the first row sits
        // at 26, under the header, and cannot be hovered.
        double y = 55 + this.scrollbar.getScrollY() + 3;

        for (int i = 0; i < this.blockedWordList.getBlockedWords().size(); i++) {

            // The hit band here is inclusive, y-4 to y+14. Row 0 at y=58 covers 54..72 and row 1
            // at y=74 covers 70..88. They share 70..72, and the later row wins. Rows under the
            // header or footer overlay are left out.
            boolean hovered = mouseX >= l / 2 - 100 && mouseY >= (int) y - 4 && mouseX <= l / 2 + 100 && mouseY <= (int) y + 14
                    && mouseY > 45 && mouseY < this.m - 30;

            if (hovered) {
                this.hoveredId = i;
            }

            // The selected row wins over the hovered one; every other row uses the plain color.
            if (this.isSelected() && this.selectedId == i) {
                this.a(this.q, a.m + this.blockedWordList.getBlockedWords().get(i), l / 2, (int) y, 0xffffffff);
            } else if (hovered) {
                this.a(this.q, a.i + this.blockedWordList.getBlockedWords().get(i), l / 2, (int) y, 0xffffffff);
            } else {
                this.a(this.q, a.h + this.blockedWordList.getBlockedWords().get(i), l / 2, (int) y, 0xffffffff);
            }

            y += 16;
        }
    }

    private boolean isSelected() {
        return this.selectedId != -1;
    }

}
