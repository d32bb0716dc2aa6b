/*
 * Form for sending an improvement idea, with a title field, a category field and three description
 * boxes, plus avs ids 0 for back and 1 for send. Enter or Tab cycles focus box 0, 1, 2, title,
 * category and back to box 0, while each key is also handed to all five boxes. Every frame draws
 * the header, the error text, the labels and the summed description length. Send accepts only a
 * non-empty title, category and description, then sends a PacketImprovement of type IDEA through
 * the connection and passes lastScreen to ave.A().a.
 */
package de.garlaro.alvomex.api.gui;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.GuiTextBox;
import de.garlaro.alvomex.api.protocol.packet.PacketImprovement;
import de.garlaro.alvomex.api.utils.Improvement;
import de.garlaro.alvomex.api.utils.visual.DrawUtils;

import java.io.IOException;
import java.util.List;

import org.lwjgl.input.Keyboard;

import unnamed.a;
import unnamed.ave;
import unnamed.avs;
import unnamed.axu;

public class GuiIdea
extends axu {
    /**
     * DrawUtils instance taken once per object and used for every label drawn in a(int,int,float).
     */
    private DrawUtils draw = DrawUtils.getInstance();
    private avs buttonSend;
    /**
     * Description lines in display order; index 0 is drawn as header, 1 as middle, 2 as footer,
     * and on send their texts are joined in that order.
     */
    private List<GuiTextBox> boxes = Lists.newArrayList();
    private GuiTextBox fieldTitle;
    private GuiTextBox fieldCategory;
    private axu lastScreen;
    /**
     * Set by a failed Send and drawn on each frame afterwards; no code in this class empties it
     * again.
     */
    private String errorString = "";

    public GuiIdea(axu last) {
        this.lastScreen = last;
    }

    @Override
    public void b() {
        // n and boxes are both cleared before refilling, so calling b() again keeps two avs and
        // three boxes; title and category get new objects too.
        this.n.clear();
        this.n.add(new avs(0, this.l / 2 - 50, this.m - 25, 45, 20, "< Back"));
        this.n.add(this.buttonSend = new avs(1, this.l / 2 + 5, this.m - 25, 45, 20, "Send"));
        this.fieldTitle = new GuiTextBox(0, this.q, this.l / 2 - 100, 65, 200, 20);
        this.fieldCategory = new GuiTextBox(1, this.q, this.l / 2 - 100, 110, 200, 20);
        this.boxes.clear();
        // Boxes are 18 tall and placed 18 apart (155, 173, 191), so a press focuses one of them.
        this.boxes.add(new GuiTextBox(3, this.q, this.l / 2 - 100, 155, 200, 18));
        this.boxes.add(new GuiTextBox(4, this.q, this.l / 2 - 100, 173, 200, 18));
        this.boxes.add(new GuiTextBox(5, this.q, this.l / 2 - 100, 191, 200, 18));
        Keyboard.enableRepeatEvents(true);
    }

    @Override
    public void a(char typedChar, int keyCode) throws IOException {
        // Enter or Tab moves the focus to the next field
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_TAB) {
            if (this.boxes.get(0).isFocused()) {
                this.boxes.get(0).setFocused(false);
                this.boxes.get(1).setFocused(true);
            } else if (this.boxes.get(1).isFocused()) {
                this.boxes.get(1).setFocused(false);
                this.boxes.get(2).setFocused(true);
            } else if (this.boxes.get(2).isFocused()) {
                this.boxes.get(2).setFocused(false);
                this.fieldTitle.setFocused(true);
            } else if (this.fieldTitle.isFocused()) {
                this.fieldTitle.setFocused(false);
                this.fieldCategory.setFocused(true);
            } else if (this.fieldCategory.isFocused()) {
                this.fieldCategory.setFocused(false);
                this.boxes.get(0).setFocused(true);
            }
        }
        // Each key is passed to all five boxes, and GuiTextBox decides what an unfocused box does
        // with it.
        this.fieldTitle.textboxKeyTyped(typedChar, keyCode);
        this.fieldCategory.textboxKeyTyped(typedChar, keyCode);
        for (GuiTextBox box : this.boxes) {
            box.textboxKeyTyped(typedChar, keyCode);
        }
        super.a(typedChar, keyCode);
    }

    @Override
    public void e() {
        // Moves the cursor counter of the five boxes on every call, then calls super.e().
        this.fieldCategory.updateCursorCounter();
        this.fieldTitle.updateCursorCounter();
        for (GuiTextBox box : this.boxes) {
            box.updateCursorCounter();
        }
        super.e();
    }

    /**
     * Reverses the enableRepeatEvents(true) from b().
     */
    public void m() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        int descriptionLength;
        this.c();
        // The header is drawn before the error text here, and there is no row for a severity
        // label, so Description sits at y 145 instead of 190.
        this.drawIdea();
        this.draw.drawCenteredString(a.m + this.errorString, this.l / 2, 30.0);
        this.draw.drawString("Title", this.draw.getWidth() / 2 - 95, 50.0);
        this.fieldTitle.drawTextBox();
        this.draw.drawString("Category", this.draw.getWidth() / 2 - 95, 95.0);
        this.fieldCategory.drawTextBox();
        // Sum of the three line lengths: 20, 12 and 0 characters give 32, shown as "32/192" at the
        // right end of the Description row.
        descriptionLength = this.boxes.get(0).getText().length() + this.boxes.get(1).getText().length() + this.boxes.get(2).getText().length();
        this.draw.drawString("Description", this.draw.getWidth() / 2 - 95, 145.0);
        this.draw.drawRightString(a.d + "" + descriptionLength + "/192", this.draw.getWidth() / 2 + 95, 145.0);
        // Rows are drawn top to bottom with the header, middle and footer calls.
        this.boxes.get(0).drawTextBoxHeader();
        this.boxes.get(1).drawTextBoxMiddle();
        this.boxes.get(2).drawTextBoxFooter();
        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void a(int mouseX, int mouseY, int mouseButton) throws IOException {
        this.fieldCategory.mouseClicked(mouseX, mouseY, mouseButton);
        this.fieldTitle.mouseClicked(mouseX, mouseY, mouseButton);
        for (GuiTextBox box : this.boxes) {
            box.mouseClicked(mouseX, mouseY, mouseButton);
        }
        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void a(avs button) throws IOException {
        if (button.k == 0) {
            ave.A().a(this.lastScreen);
        }
        if (button.k == 1) {
            // Label and l change before the checks; each failing branch restores "Send" and
            // l=true, and on success they stay as set because lastScreen is passed on.
            this.buttonSend.j = "Checking...";
            this.buttonSend.l = false;
            // Title is checked first, then category, then description; any empty one gives the
            // same error text regardless of which field it was.
            if (!this.fieldTitle.getText().isEmpty() && this.fieldTitle.getText().length() != 0) {
                if (!this.fieldCategory.getText().isEmpty() && this.fieldCategory.getText().length() != 0) {
                    int descriptionLength = this.boxes.get(0).getText().length() + this.boxes.get(1).getText().length() + this.boxes.get(2).getText().length();
                    // Only the total length counts, so text in any one of the three lines passes.
                    if (descriptionLength > 0) {
                        // description lines are joined with "!n" as line separator
                        String description = this.boxes.get(0).getText() + "!n" + this.boxes.get(1).getText() + "!n" + this.boxes.get(2).getText();
                        // Lines "x", "y" and "" become "x!ny!n", since empty lines keep their
                        // separators; title and category go into the packet as typed.
                        AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketImprovement(Improvement.IDEA, this.fieldTitle.getText(), this.fieldCategory.getText(), description));
                        ave.A().a(this.lastScreen);
                    }else{
                        this.errorString = "Es sind noch nicht alle Felder ausgefüllt!";
                        this.buttonSend.j = "Send";
                        this.buttonSend.l = true;
                    }
                }else{
                    this.errorString = "Es sind noch nicht alle Felder ausgefüllt!";
                    this.buttonSend.j = "Send";
                    this.buttonSend.l = true;
                }
            }else{
                this.errorString = "Es sind noch nicht alle Felder ausgefüllt!";
                this.buttonSend.j = "Send";
                this.buttonSend.l = true;
            }
        }
        // super.a(button) is called for every id once the handling above is done.
        super.a(button);
    }

    /**
     * Draws the "Idea" header centered on draw.getWidth() / 2 at y 10, prefixed by a.o, a.r and
     * a.t, with 1.45 as the extra argument.
     */
    private void drawIdea() {
        this.draw.drawCenteredString(a.o + a.r.toString() + a.t.toString() + "Idea", this.draw.getWidth() / 2, 10.0, 1.45);
    }
}
