/*
 * Shows a string setting as a row with a small inline text field at its right end, and clicking
 * the hovered row opens GuiTextEditor, a larger editor screen. Both fields start from text that
 * came from the setting. Committing from either one writes the text to SettingsManager and the
 * AlvoMex config, then saves. The inline field only receives clicks, keys and cursor ticks when
 * the owner calls mouseClicked, keyTyped and updateScreen. The editor returns to the value it was
 * given as backgroundScreen, which the row takes from mc.m.
 */
package net.alvomex.gui.elements.settings;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.gui.elements.settings.GuiSettingsButton;
import de.garlaro.alvomex.api.settings.SettingsManager;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

import net.labymod.gui.elements.ModTextField;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.manager.TooltipHelper;
import net.alvomex.AlvoMex;

import unnamed.ave;
import unnamed.avs;
import unnamed.axu;
import unnamed.jy;

public class GuiStringButton extends GuiSettingsButton {

    private ModTextField textField;

    public GuiStringButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey) {
        super(buttonId, x, y, widthIn, heightIn, buttonText, settingsKey, null);

        // The field is 48 wide and 4 shorter than the row, and it is created at 0,0 because draw
        // positions it each frame.
        this.textField = new ModTextField(99, LabyMod.getInstance().getDrawUtils().getFontRenderer(), 0, 0, 48, heightIn - 4);
        this.textField.setText(SettingsManager.getSetting(settingsKey).toSettingString().value);
        // The 250-character limit matches the editor, so text committed from the editor always
        // fits here.
        this.textField.setMaxStringLength(250);
        this.textField.setFocused(false);
        this.textField.setCursorPositionEnd();
    }

    /**
     * Setup is the same as the constructor without an icon; only the icon passed to the superclass
     * differs.
     */
    public GuiStringButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, String settingsKey, jy icon) {
        super(buttonId, x, y, widthIn, heightIn, buttonText, settingsKey, icon);

        this.textField = new ModTextField(99, LabyMod.getInstance().getDrawUtils().getFontRenderer(), 0, 0, 48, heightIn - 4);
        this.textField.setText(SettingsManager.getSetting(settingsKey).toSettingString().value);
        this.textField.setMaxStringLength(250);
        this.textField.setFocused(false);
        this.textField.setCursorPositionEnd();
    }

    @Override
    public void a(ave mc, int mouseX, int mouseY) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        n = mouseX >= h && mouseY >= i && mouseX <= h + f && mouseY <= i + g;
        a(h, i, h + f, i + g, Integer.MIN_VALUE, -1073741824);

        // The hover highlight stops 52 units short of the right edge, just before the field placed
        // at h + f - 50.
        if(n) draw.drawRectangle(h + 4, i + 4, h + f - 52, i + g - 3, Integer.MAX_VALUE);

        b(h, i, i + g, Color.GRAY.brighter().getRGB());
        b(h + f, i, i + g, Color.GRAY.brighter().getRGB());

        int imageHeight = g;
        int x = getIcon() == null ? h + 7 : h + imageHeight + 7;

        if(getIcon() != null){
            mc.P().a(getIcon());

            DrawUtils.a(h + 1, i, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight, imageHeight);
        }

        draw.drawString(j, x, i + g / 2 - 3);

        // The field is placed here on every draw, so it follows the row to wherever the row is
        // drawn.
        this.textField.xPosition = h + f - 50;
        this.textField.yPosition = i + 2;
        this.textField.drawTextBox();

        // The tooltip is hidden while the field has focus, so it does not cover text being typed.
        if(n && !this.textField.isFocused()){
            String description = AlvoMexAPI.getInstance().getAddonProperties().getDescriptions().get(getSettingsKey());
            if(description != null) {
                List<String> descriptionList = draw.listFormattedStringToWidth(description, f);
                TooltipHelper.getHelper().pointTooltip(mouseX, mouseY, 350L, descriptionList.toArray(new String[0]));
            }
        }
    }

    @Override
    public boolean c(ave mc, int mouseX, int mouseY) {
        // The editor starts from the inline field's current text rather than from SettingsManager,
        // so inline edits not yet committed carry over.
        if(n) mc.a(new GuiTextEditor(mc.m, this.textField.getText(), getSettingsKey(), this));
        // This returns false while the field is focused, even when the row is hovered.
        return n && !this.textField.isFocused();
    }

    public void mouseClicked(int mouseX, int mouseY) {
        // Clicking outside the field commits its text to the setting
        if(!this.textField.mouseClicked(mouseX, mouseY, 0)){
            // Every click outside the field saves the config, even when the text has not changed.
            SettingsManager.getSetting(getSettingsKey()).toSettingString().value = this.textField.getText();
            AlvoMex.getInstance().getConfig().addProperty(getSettingsKey(), this.textField.getText());
            AlvoMex.getInstance().saveConfig();
        }
    }

    /**
     * This changes only the inline field; the caller persists the setting itself, as the editor's
     * id 0 handler does.
     */
    public void setText(String text){
        this.textField.setText(text);
    }

    /**
     * The owner must call this on each tick for the inline field's cursor counter to advance.
     */
    public void updateScreen() {
        this.textField.updateCursorCounter();
    }

    public void keyTyped(char typedChar, int keyCode) {
        this.textField.textboxKeyTyped(typedChar, keyCode);
    }

    /**
     * The setting changes only when the entry with id 0, labelled Done, is actioned; until then
     * edits stay in this screen's own field.
     */
    private class GuiTextEditor extends axu{

        private axu backgroundScreen;
        private ModTextField textField;
        private String oldText;
        private String settingsKey;
        private GuiStringButton button;

        public GuiTextEditor(axu backgroundScreen, String text, String settingsKey, GuiStringButton button){
            this.backgroundScreen = backgroundScreen;
            this.oldText = text;
            this.settingsKey = settingsKey;
            this.button = button;
        }

        @Override
        public void b(){
            this.n.clear();
            this.n.add(new avs(0, l / 2 - 50, m / 2, 100, 20, "Done"));
            // The field is recreated from oldText on every init, so text typed before a re-init is
            // replaced by oldText.
            this.textField = new ModTextField(0, LabyMod.getInstance().getDrawUtils().getFontRenderer(), l / 2 - 150, m / 2 - 35, 300, 25);
            this.textField.setText(this.oldText);
            this.textField.setFocused(true);
            this.textField.setMaxStringLength(250);
        }

        @Override
        public void a(int mouseX, int mouseY, float partialTicks){
            // The backdrop reaches 15 units past the 300-wide field on each side, from l/2 - 165
            // to l/2 + 165.
            a(l / 2 - 165, m / 2 - 60, l / 2 + 165, m / 2 + 40, Integer.MIN_VALUE);
            this.textField.drawTextBox();
            super.a(mouseX, mouseY, partialTicks);
        }

        @Override
        protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {
            this.textField.mouseClicked(mouseX, mouseY, mouseButton);
            super.a(mouseX, mouseY, mouseButton);
        }

        @Override
        protected void a(char typedChar, int keyCode) throws IOException {
            this.textField.textboxKeyTyped(typedChar, keyCode);
            super.a(typedChar, keyCode);
        }

        @Override
        public void e() {
            this.textField.updateCursorCounter();
            super.e();
        }

        @Override
        protected void a(avs button) throws IOException {
            if(button.k == 0){
                // The inline field, the setting and the config are all updated before leaving, so
                // the row shows the committed text when it is drawn again.
                this.button.setText(this.textField.getText());
                SettingsManager.getSetting(this.settingsKey).toSettingString().value = this.textField.getText();
                AlvoMex.getInstance().getConfig().addProperty(this.settingsKey, this.textField.getText());
                AlvoMex.getInstance().saveConfig();
                j.a(backgroundScreen);
            }
            super.a(button);
        }
    }
}
