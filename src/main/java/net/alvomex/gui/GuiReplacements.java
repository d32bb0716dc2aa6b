/*
 * Shows the entries of the "replacements" word list as a scrollable list of two-line rows, lets
 * the user pick one with a click, and offers add, edit and delete actions. Each frame the draw
 * method records which key lies under the mouse in hovered, and a mouse press copies that key into
 * selected, so a press acts on the hover state of the last drawn frame. The button handler
 * dispatches on button.k: -1 and 0 leave for the GuiSupport screen given to the constructor, 1
 * asks for confirmation before deleting, and 2 and 3 open GuiReplacementsAdd. The constructor
 * registers this screen with Layouts, and the back case clears that registration before leaving.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.GuiReplacementsAdd;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.wordlist.ReplacementList;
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

public class GuiReplacements extends axu {

    /**
     * Fetched once per screen instance and cast to ReplacementList; getReplacements() is used as a
     * map from key to replacement text, and rows follow its key order.
     */
    private ReplacementList replacementsList = (ReplacementList) WordList.getWordList("replacements");
    private Scrollbar scrollbar = new Scrollbar(25);

    /**
     * Kept as fields because the draw method sets the l flag of remove and edit every frame from
     * isSelected(), replacing the values set in b().
     */
    private avs remove, add, edit;
    /**
     * Key of the chosen entry, or null; only a mouse press over a row sets it, and only a
     * confirmed delete clears it.
     */
    private String selected = null;
    /**
     * Key under the mouse in the last drawn frame; reset to null at the start of each frame, then
     * set by drawReplacements.
     */
    private String hovered = null;

    private GuiSupport lastScreen;

    public GuiReplacements(GuiSupport last) {
        lastScreen = last;
        Layouts.getInstance().setCurrentScreen(this);
    }

    @Override
    public void b() {
        // Cleared first so that calling b() again on the same instance does not add every control
        // twice.
        this.n.clear();
        // The -1 entry exists only while not registered; its handler opens lastScreen.login and
        // connects.
        if (!AlvoMexAPI.getInstance().isRegistered())
            this.n.add(new avs(-1, this.l / 2 - 75, this.m - 25, 150, 20, "Login"));
        this.n.add(new avs(0, 3, this.m - 25, 40, 20, "< Back"));

        remove = new avs(1, this.l - 60, 16, 55, 20, a.m + "Remove");
        remove.l = true;
        if (isSelected()) {
            remove.l = true;
        }
        this.n.add(remove);
        this.n.add(add = new avs(2, this.l - 110, 16, 40, 20, a.k + "Add"));
        edit = new avs(3, this.l - 160, 16, 40, 20, a.d + "Edit");
        edit.l = true;
        if (isSelected()) {
            edit.l = true;
        }
        this.n.add(edit);

        scrollbar.init();
        scrollbar.setPosition(this.l - 32, 49, this.l -28, this.m - 6);
        scrollbar.setSpeed(12);

        Tabs.initGuiScreen(this.n, this);
        super.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();
        // Cleared before drawing so that a mouse resting on no row leaves no stale key for the
        // next press.
        this.hovered = null;

        // The entry count is passed every frame, so the scroll range follows adds and deletes.
        scrollbar.update(replacementsList.getReplacements().size());
        scrollbar.draw();

        if (replacementsList.getReplacements() == null || replacementsList.getReplacements().isEmpty()) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m+"Die Datei existiert nicht oder", this.l / 2, this.m / 2);
            LabyMod.getInstance().getDrawUtils().drawCenteredString(a.m+"die Datei ist leer :c", this.l / 2, this.m / 2 + 15);
        } else {
            drawReplacements(mouseX, mouseY);
        }


        if (isSelected()) {
            remove.l = true;
            edit.l = true;
        } else {
            remove.l = false;
            edit.l = false;
        }
        // The overlays are drawn after the rows and cover rows scrolled into y 0 to 45 or into the
        // last 30 units; the hover test in drawReplacements leaves out the same bands.
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(this.m - 30, this.m);
        LabyMod.getInstance().getDrawUtils().drawOverlayBackground(0, 45);
        LabyMod.getInstance().getDrawUtils().drawCenteredString("Replacements", this.l / 2, 7);
        LabyMod.getInstance().getDrawUtils().drawRightString(a.o+"Insgesamt: "+replacementsList.getReplacements().size(), this.l - 3, 4);

        super.a(mouseX, mouseY, partialTicks);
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
                // this.j.m is read before the dialog opens and is restored in the callback,
                // whichever answer is given.
                axu previousScreen = this.j.m;
                this.j.a(new awy(new awx() {
                    @Override
                    public void a(boolean result, int id) {
                        // A yes removes the entry by key, clears the selection and saves the list;
                        // a no only goes back.
                        if (result) {
                            replacementsList.getReplacements().remove(selected);
                            selected = null;
                            replacementsList.save();
                        }
                        GuiReplacements.this.j.a(previousScreen);
                    }
                }, a.m + "Delete this word? ", selected, 1));
                break;
            }
            case 2: {
                this.j.a(new GuiReplacementsAdd(this));
                break;
            }
            case 3: {
                // Passes the selected key and the text currently stored for it.
                this.j.a(new GuiReplacementsAdd(this, selected, replacementsList.getReplacements().get(selected)));
                break;
            }
        }

        Tabs.actionPerformedButton(button);
        super.a(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.a(mouseX, mouseY, mouseButton);
        // Only a press while a row was hovered changes the selection; a press elsewhere keeps the
        // previous one.
        if (hovered != null) {
            selected = hovered;
        }
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);
    }

    @Override
    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);
    }

    @Override
    protected void b(int mouseX, int mouseY, int state) {
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        super.k();
        scrollbar.mouseInput();
    }

    private void drawReplacements(int mouseX, int mouseY) {
        // Rows start at 58 plus the scroll offset and are 23 units apart; with offset 0 the third
        // row has its key line at 58 + 46 = 104 and its text line at 115.
        double y = 55 + scrollbar.getScrollY() + 3;
        for (String key : replacementsList.getReplacements().keySet()) {
            // The hit area is 300 wide around the centre and covers y-3 to y+17. Two positions
            // between neighbouring rows therefore hit no row, nor do rows under the header or
            // footer overlay.
            boolean hovered = (mouseX > this.l / 2 - 150) && (mouseY > (int) y - 4) && (mouseX < this.l / 2 + 150) && (mouseY < (int) y + 18)
                    && mouseY > 45 && mouseY < this.m - 30;
            if (hovered) {
                this.hovered = key;
            }
            // Three styles in order of priority: the selected row, then the hovered row, then the
            // rest, so a selected row keeps its style while hovered.
            if (isSelected() && (selected == key)) {
                a(q, a.m+"Key: "+key, this.l / 2, (int) y, -1);
                a(q, a.m+replacementsList.getReplacements().get(key), this.l / 2, (int) y + 11, -1);
            } else {
                if (hovered) {
                    a(q, a.i+"Key: "+key, this.l / 2, (int) y, -1);
                    a(q, a.i+replacementsList.getReplacements().get(key), this.l / 2, (int) y + 11, -1);
                } else {
                    a(q, a.h+"Key: "+key, this.l / 2, (int) y, -1);
                    a(q, a.h+replacementsList.getReplacements().get(key), this.l / 2, (int) y + 11, -1);
                }
            }
            y = y+23;
        }
    }

    private boolean isSelected() {
        return selected != null;
    }
}
