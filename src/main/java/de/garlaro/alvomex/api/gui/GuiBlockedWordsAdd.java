/*
 * Lets the user type one word and adds it to the BlockedWordList fetched under the name
 * "blocked_words", saving the list after each new word. b() builds the text field and two avs with
 * ids 0 and 1, and pre-fills the field when a word was passed in. Enter and id 0 both lead to
 * add(), which stores 0 in feedback for a word already present or 1 for a word just added. Each
 * later call of a(int,int,float) draws that feedback panel, and one second after it first appears
 * lastScreen is passed to this.j.a.
 */
package de.garlaro.alvomex.api.gui;

import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.wordlist.BlockedWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

import org.lwjgl.input.Keyboard;

import unnamed.a;
import unnamed.avs;
import unnamed.avw;
import unnamed.axu;

public class GuiBlockedWordsAdd
extends axu {
    private avw textField;
    private avs done;
    private axu lastScreen;
    /**
     * Optional starting text; it stays null with the one-argument constructor, and then b() leaves
     * done.l false until something is typed.
     */
    private String word = null;
    /**
     * -1 means no feedback is drawn; 0 marks a word that was already listed, 1 a word that was
     * just added and saved.
     */
    private int feedback = -1;
    /**
     * Deadline in milliseconds for ending the feedback; it stays -1 until the first frame that
     * draws the feedback sets it.
     */
    private long time = -1L;

    public GuiBlockedWordsAdd(axu last, String word) {
        this.lastScreen = last;
        this.word = word;
    }

    public GuiBlockedWordsAdd(axu last) {
        this.lastScreen = last;
    }

    @Override
    public void b() {
        // Clearing n first keeps a repeated call of b() from stacking a second pair of avs.
        this.n.clear();
        Keyboard.enableRepeatEvents(true);
        this.textField = new avw(-1, this.q, this.l / 2 - 100, this.m / 2 - 10, 200, 20);
        this.textField.f(100);
        this.n.add(this.done = new avs(0, this.l / 2 + 3, this.m / 2 + 35, 98, 20, "Done"));
        this.n.add(new avs(1, this.l / 2 - 101, this.m / 2 + 35, 98, 20, "Cancel"));
        // done.l starts false so an empty field cannot be added; a preset word turns it on at
        // once.
        this.done.l = false;
        if (this.word != null) {
            this.textField.a(this.word);
            this.done.l = true;
        }
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();
        this.textField.g();
        super.a(mouseX, mouseY, partialTicks);
        if (this.feedback != -1) {
            this.drawFeedback(this.feedback);
            // show the feedback for one second, then return to the previous screen
            if (this.time != -1L) {
                if (this.time <= System.currentTimeMillis()) {
                    this.time = -1L;
                    this.feedback = -1;
                    this.j.a(this.lastScreen);
                }
            } else {
                // Example: if the first feedback frame is drawn at t=5000 the deadline becomes
                // 6000, and the first frame at or after 6000 resets time and feedback to -1 and
                // passes lastScreen on.
                this.time = System.currentTimeMillis() + 1000L;
            }
        }
    }

    @Override
    protected void a(char typedChar, int keyCode) throws IOException {
        // done.l is refreshed only when textField.a returns true; it then follows whether the text
        // is non-empty, with null and "" both turning it off.
        if (this.textField.a(typedChar, keyCode)) {
            if (this.textField.b() == null) {
                this.done.l = false;
            } else if (this.textField.b().length() > 0) {
                this.done.l = true;
            }else{
                this.done.l = false;
            }
        }
        // Enter is checked after the field has seen the key, so add() works with the done.l just
        // updated above.
        if (keyCode == Keyboard.KEY_RETURN) {
            this.add();
        }
        super.a(typedChar, keyCode);
    }

    @Override
    protected void a(avs button) throws IOException{
        // Id 0 is the avs kept in done, id 1 the one created beside it in b(); other ids do
        // nothing here.
        switch (button.k) {
            case 0: {
                this.add();
                break;
            }
            case 1: {
                this.j.a(this.lastScreen);
                break;
            }
        }
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        this.textField.a(mouseX, mouseY, mouseButton);
        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void e() {
        this.textField.a();
        super.e();
    }

    /**
     * Undoes the enableRepeatEvents(true) made in b().
     */
    public void m() {
        Keyboard.enableRepeatEvents(false);
    }

    private void add() {
        // The cast expects the list registered as "blocked_words" to be a BlockedWordList; any
        // other type throws ClassCastException.
        BlockedWordList blockedWordList = (BlockedWordList) WordList.getWordList("blocked_words");
        // add() does nothing while done.l is false, whether it came from Enter or the Done button,
        // nor while the feedback of the last add is shown.
        if (this.done.l && this.feedback == -1) {
            // A duplicate only sets feedback to 0: the list is left unchanged and save() is not
            // called.
            if (blockedWordList.getBlockedWords().contains(this.textField.b())) {
                this.feedback = 0;
            } else {
                blockedWordList.getBlockedWords().add(this.textField.b());
                blockedWordList.save();
                this.feedback = 1;
            }
        }
    }

    /**
     * Only types 0 and 1 draw text; any other value draws just the background and the two
     * DrawUtils.a calls.
     */
    private void drawFeedback(int type) {
        DrawUtils draw = DrawUtils.getInstance();
        draw.drawIngameBackground();
        // The first call gets coordinates 2 wider on each side than the second: with l=400 and
        // m=300 they are (98,98,302,202) and (100,100,300,200).
        DrawUtils.a(this.l / 2 - 100 - 2, this.m / 2 - 50 - 2, this.l / 2 + 100 + 2, this.m / 2 + 50 + 2, Integer.MIN_VALUE);
        DrawUtils.a(this.l / 2 - 100, this.m / 2 - 50, this.l / 2 + 100, this.m / 2 + 50, new Color(20, 20, 20, 144).getRGB());
        if (type == 0) {
            draw.drawCenteredString(a.m + "- " + a.o + "BlockedWords " + a.m + "-", this.l / 2, this.m / 2 - 44);
            // The message is wrapped to width 190 and each wrapped line is drawn 10 lower,
            // starting at m/2-30, so a two-line message uses m/2-30 and m/2-20.
            List<String> lines = draw.listFormattedStringToWidth(a.m + "Wort konnte nicht hinzugefügt werden!", 190);
            int lineY = 0;
            for (String line : lines) {
                draw.drawCenteredString(line, this.l / 2, this.m / 2 - 30 + lineY);
                lineY += 10;
            }
        } else if (type == 1) {
            draw.drawCenteredString(a.k + "+ " + a.o + " BlockedWords " + a.k + "+", this.l / 2, this.m / 2 - 44);
            List<String> lines = draw.listFormattedStringToWidth(a.k + "Wort hinzugefügt!", 190);
            int lineY = 0;
            for (String line : lines) {
                draw.drawCenteredString(line, this.l / 2, this.m / 2 - 30 + lineY);
                lineY += 10;
            }
        }
    }
}
