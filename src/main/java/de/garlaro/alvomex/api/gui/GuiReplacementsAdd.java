/*
 * Provides a screen for adding or editing one entry of the "replacements" word list, with a key
 * field, a word field and Done and Cancel buttons. The three-argument constructor fills both
 * fields from an existing entry (edit mode), while the one-argument constructor leaves key null
 * (add mode). Each handled keystroke sets done.l to true only when both fields hold text, and Done
 * or Enter calls add(). add() stores the entry, saves the list and sets feedback. The render
 * method shows that result and returns to lastScreen one second later.
 */
package de.garlaro.alvomex.api.gui;

import de.garlaro.alvomex.api.utils.visual.DrawUtils;
import de.garlaro.alvomex.api.utils.wordlist.ReplacementList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.awt.Color;
import java.io.IOException;

import org.lwjgl.input.Keyboard;

import unnamed.a;
import unnamed.avs;
import unnamed.avw;
import unnamed.axu;

public class GuiReplacementsAdd extends axu {
	private avw keyField;
	private avw textField;
	private avs done;
	private axu lastScreen;
	/**
	 * Either -1 (no timer running) or the System.currentTimeMillis() value at which the feedback
	 * box closes.
	 */
	private long time = -1;
	/**
	 * Set by add() and read by the render method: -1 shows nothing, 0 means the key already
	 * existed and nothing was stored, 1 means the entry was stored.
	 */
	private int feedback = -1;
	/**
	 * Non-null only in edit mode, where it is the key of the entry being edited; add() uses it to
	 * remove that entry first.
	 */
	private String key;
	private String replacement;

	public GuiReplacementsAdd(axu last, String key, String replacement) {
		this.lastScreen = last;
		this.key = key;
		this.replacement = replacement;
	}

	public GuiReplacementsAdd(axu last) {
		this.lastScreen = last;
	}

	@Override
	public void b() {
		this.n.clear();
		Keyboard.enableRepeatEvents(true);

		this.keyField = new avw(-1, this.q, this.l / 2 - 100, this.m / 2 - 45, 200, 20);
		this.keyField.f(50);
		this.textField = new avw(0, this.q, this.l / 2 - 100, this.m / 2 - 10, 200, 20);
		this.textField.f(100);

		this.n.add(this.done = new avs(1, this.l / 2 + 3, this.m / 2 + 35, 98, 20, "Done"));
		this.n.add(new avs(2, this.l / 2 - 101, this.m / 2 + 35, 98, 20, "Cancel"));

		// Add mode starts with empty fields, so done.l starts false; edit mode starts filled, so
		// it starts true.
		if(key == null) done.l = false;
		else done.l = true;

		if(key != null){
			this.keyField.a(key);
			this.textField.a(replacement);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		this.c();
		this.keyField.g();
		this.textField.g();

		DrawUtils.getInstance().drawRightString("Key:", this.l / 2 - 110,  this.m / 2 - 39);
		DrawUtils.getInstance().drawRightString("Word:", this.l / 2 - 110,  this.m / 2 - 4);

		super.a(mouseX, mouseY, partialTicks);

		// The first frame with a result only starts a 1000 ms timer, and a later frame closes the
		// screen. Example: add() at 5000 ms sets time to 6000, and the first frame at or after
		// 6000 resets time and feedback and switches to lastScreen. Resetting feedback matters
		// because add() does nothing while it is not -1.
		if(feedback != -1){
			drawFeedback(feedback);
			if(time != -1){
				if(time <= System.currentTimeMillis()){
					time = -1;
					feedback = -1;
					j.a(lastScreen);
				}
			} else {
				time = System.currentTimeMillis() + 1000;
			}
		}
	}

	@Override
	protected void a(char typedChar, int keyCode) throws IOException {
		// When a field's a(char, int) returns true, done.l is recomputed as true only if both
		// keyField.b() and textField.b() are non-null and non-empty.
		if(this.textField.a(typedChar, keyCode)){
			if(this.textField.b() == null) done.l = false;
			else if(this.textField.b().length() > 0){
				if(this.keyField.b() != null && this.keyField.b().length() > 0){
					done.l = true;
				} else done.l = false;
			} else done.l = false;
		}
		if(this.keyField.a(typedChar, keyCode)){
			if(this.keyField.b() == null) done.l = false;
			else if(this.keyField.b().length() > 0){
				if(this.textField.b() != null && this.textField.b().length() > 0){
					done.l = true;
				} else done.l = false;
			} else done.l = false;
		}

		// Enter runs the same path as Done, and add() still does nothing while the flag is false.
		if (keyCode == Keyboard.KEY_RETURN){
			add();
		}
		super.a(typedChar, keyCode);
	}

	@Override
	public void e() {
		this.textField.a();
		this.keyField.a();
		super.e();
	}

	/**
	 * Switches off the keyboard repeat events that b() switched on.
	 */
	public void m() {
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	protected void a(avs button) throws IOException {
		// Ids come from b(): 1 is Done and 2 is Cancel, which returns without saving.
		switch (button.k) {
			case 1:
				add();
				break;
			case 2:
				this.j.a(this.lastScreen);
				break;
			default:
				break;
		}
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
		this.keyField.a(mouseX, mouseY, mouseButton);
		this.textField.a(mouseX, mouseY, mouseButton);

		super.a(mouseX, mouseY, mouseButton);
	}

	private void add(){
		ReplacementList replacementsList = (ReplacementList) WordList.getWordList("replacements");
		// Nothing is stored again while the feedback of the last add is shown.
		if(this.done.l && feedback == -1){
			// In edit mode the edited entry is removed first, so a changed key replaces it. The lookup
			// uses the current key field text; an existing key is overwritten only in edit mode.
			if(key != null) replacementsList.getReplacements().remove(key);
			// Example: in add mode with "abc" already stored, feedback becomes 0 and the list is
			// untouched. In edit mode, renaming "abc" to "xyz" when "xyz" exists removes "abc" and
			// overwrites "xyz".
			if(replacementsList.getReplacements().containsKey(this.keyField.b())){
				if(key == null){
					feedback = 0;
				} else {
					replacementsList.getReplacements().put(this.keyField.b(), this.textField.b());
					replacementsList.save();
					feedback = 1;
				}
			} else {
				// A new key is stored and the list is saved straight away; feedback 1 then shows
				// the success box.
				replacementsList.getReplacements().put(this.keyField.b(), this.textField.b());
				replacementsList.save();
				feedback = 1;
			}
		}
	}

	private void drawFeedback(int type){
		DrawUtils draw = DrawUtils.getInstance();
		draw.drawIngameBackground();
		DrawUtils.a(this.l / 2 - 100 - 2, this.m / 2 - 50 - 2, this.l / 2 + 100 + 2,
					  this.m / 2 + 50 + 2, Integer.MIN_VALUE);
		DrawUtils.a(this.l / 2 - 100, this.m / 2 - 50, this.l / 2 + 100, this.m / 2 + 50,
					  new Color(20, 20, 20, 144).getRGB());
		if(type == 0){
			draw.drawCenteredString(a.m + "- " + a.o + "Replacements " + a.m + "-", this.l / 2, this.m / 2 - 44);

			int lineY = 0;
			for(String line : draw.listFormattedStringToWidth(a.m + "Wort konnte nicht hinzugefügt werden!", 190)) {
				draw.drawCenteredString(line, this.l / 2, this.m / 2 - 30 + lineY);
				lineY += 10;
			}
		} else if(type == 1){
			draw.drawCenteredString(a.k +"+ "+ a.o +" Replacements "+ a.k +"+", this.l / 2, this.m / 2 - 44);

			int lineY = 0;
			for(String line : draw.listFormattedStringToWidth(a.k + "Wort hinzugefügt!", 190)) {
				draw.drawCenteredString(line, this.l / 2, this.m / 2 - 30 + lineY);
				lineY += 10;
			}
		}
	}
}
