/*
 * Shows a text field, a difficulty dropdown and Done/Cancel controls for adding one entry to the
 * "black_words" list, optionally prefilled with a word. add() stores a new String array of the
 * typed word and the lowercased difficulty, saves the list, and sets feedback. The draw method
 * then shows the matching message box and, once a second has passed, hands lastScreen to j.a.
 * Typed keys keep done.l in step with whether the field holds text, and add() acts only while
 * done.l is true and no feedback is showing.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.io.IOException;
import java.util.List;

import net.labymod.gui.elements.SmallDropDownMenu;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.ModColor;

import org.lwjgl.input.Keyboard;

import unnamed.a;
import unnamed.avs;
import unnamed.avw;
import unnamed.axu;

public class GuiBlackWordsAdd extends axu {

    private SmallDropDownMenu dropDownMenu;
    private avw textField;
    private avs done;

    private axu lastScreen;

    private long time = -1;
    /**
     * -1 while no message is shown, 0 after a duplicate word was rejected, 1 after the word was
     * stored; time is when the message ends, or -1 until the first frame that draws it.
     */
    private int feedback = -1;

    private String word;

    public GuiBlackWordsAdd(axu last, String word) {
        this.lastScreen = last;
        this.word = word;
    }

    public GuiBlackWordsAdd(axu last) {
        this.lastScreen = last;
    }

    @Override
    public void b() {
        this.n.clear();

        Keyboard.enableRepeatEvents(true);

        this.textField = new avw(-1, LabyMod.getInstance().getDrawUtils().getFontRenderer(), l / 2 - 100, m / 2 - 10, 200, 20);
        this.textField.f(50);

        this.n.add(this.done = new avs(0, l / 2 + 3, m / 2 + 35, 98, 20, "Done"));

        this.n.add(new avs(1, l / 2 - 101, m / 2 + 35, 98, 20, "Cancel"));

        // Done starts off when no word was passed and is switched on for a prefilled word,
        // matching the rule the key handler applies.
        this.done.l = false;

        if (this.word != null) {
            this.textField.a(this.word);
            this.done.l = true;
        }

        this.dropDownMenu = new SmallDropDownMenu(l / 2 - 25, m / 2 - 60, 50, 20);

        this.dropDownMenu.addDropDownEntry("Simple");
        this.dropDownMenu.addDropDownEntry("Normal");
        this.dropDownMenu.addDropDownEntry("Middle");
        this.dropDownMenu.addDropDownEntry("Hard");

        // The choice made here is stored lowercased as the entry's second element, so Hard becomes
        // hard.
        this.dropDownMenu.setSelectedOption("Normal");
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        this.textField.g();

        this.dropDownMenu.renderButton(mouseX, mouseY);

        super.a(mouseX, mouseY, partialTicks);

        if (this.feedback != -1) {
            this.drawFeedback(this.feedback);

            // Show the feedback for one second, then go back
            if (this.time != -1) {

                if (this.time <= System.currentTimeMillis()) {
                    this.time = -1;
                    this.feedback = -1;
                    this.j.a(this.lastScreen);
                }

            } else {
                // The one second is counted from the first frame that draws the message, not from
                // the add() call.
                this.time = System.currentTimeMillis() + 1000;
            }
        }
    }

    @Override
    protected void a(char typedChar, int keyCode) throws IOException {
        // done.l is only updated when the field reports it handled the key, and it ends up true
        // only for non-empty text, so clearing the field turns it off.
        if (this.textField.a(typedChar, keyCode)) {
            if (this.textField.b() == null) {
                this.done.l = false;
            } else if (this.textField.b().length() > 0) {
                this.done.l = true;
            } else this.done.l = false;
        }

        // Enter goes through the same add() as Done, so its guard also ignores Enter on an empty
        // field or while feedback shows.
        if (keyCode == Keyboard.KEY_RETURN) {
            this.add();
        }

        super.a(typedChar, keyCode);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k) {
            case 0:
                this.add();
                break;
            case 1:
                this.j.a(this.lastScreen);
                break;
        }
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        this.dropDownMenu.onClick(mouseX, mouseY);

        this.textField.a(mouseX, mouseY, mouseButton);
        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void e() {
        this.textField.a();

        super.e();
    }

    public void m() {
        // Turns off the key repeat that b() switched on.
        Keyboard.enableRepeatEvents(false);
    }

    private void add() {
        // Fetched anew on each call rather than kept as a field.
        BlackWordList blackWordList = (BlackWordList) WordList.getWordList("black_words");

        // Nothing is added again while the feedback of the last add is shown.
        if (this.done.l && this.feedback == -1) {
            boolean exists = false;
            for (String[] entry : blackWordList.getBlackWords()) {
                // The match is exact and case-sensitive against element 0 only, so "Word" and
                // "word" count as different entries; the loop keeps scanning after a hit.
                if (this.textField.b().equals(entry[0])) {
                    exists = true;
                }
            }

            if (exists) {
                // A duplicate leaves the list unchanged, but the screen still closes after the
                // message.
                this.feedback = 0;
            } else {
                blackWordList.getBlackWords().add(new String[]{this.textField.b(), this.dropDownMenu.getSelectedOption().toLowerCase()});

                blackWordList.save();
                this.feedback = 1;
            }
        }
    }

    private void drawFeedback(int type) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        draw.drawIngameBackground();

        // The first rectangle is 2 pixels larger on every side than the second, leaving a frame
        // around the 200 by 100 box.
        draw.drawRectangle(l / 2 - 100 - 2, m / 2 - 50 - 2, l / 2 + 100 + 2, m / 2 + 50 + 2, Integer.MIN_VALUE);

        draw.drawRectangle(l / 2 - 100, m / 2 - 50, l / 2 + 100, m / 2 + 50, ModColor.toRGB(20, 20, 20, 144));

        if (type == 0) {

            draw.drawCenteredString(a.m + "- " + a.o + "Blackwords " + a.m + "-", l / 2, m / 2 - 44);

            // The message is wrapped to 190 pixels and each wrapped line is drawn 10 pixels below
            // the last, starting 30 above the center.
            List<String> list = draw.listFormattedStringToWidth(a.m + "Das Wort konnte nicht hinzugef\u00fcgt werden!", 190);

            int lineY = 0;

            for (String line : list) {
                draw.drawCenteredString(line, l / 2, m / 2 - 30 + lineY);

                lineY += 10;
            }

        } else if (type == 1) {

            draw.drawCenteredString(a.k + "+ " + a.o + " Blackwords " + a.k + "+", l / 2, m / 2 - 44);

            List<String> list = draw.listFormattedStringToWidth(a.k + "Wort hinzugef\u00fcgt!", 190);

            int lineY = 0;

            for (String line : list) {
                draw.drawCenteredString(line, l / 2, m / 2 - 30 + lineY);

                lineY += 10;
            }

        }
    }
}
