/*
 * Shows one category of settings at a time from a single static Settings object, with icon buttons
 * to switch category and a Done button that returns to the screen passed to the constructor. b()
 * and the category cases call registerSettingsButtons with a category and the l and m values, and
 * the draw pass then places whatever getButtonList() holds 30 units apart under the scroll offset.
 * Mouse presses, typed keys and the e() hook are forwarded to each entry whose setting is not
 * boolean and whose string value is not null, by casting that entry to GuiStringButton.
 */
package net.alvomex.gui;

import de.garlaro.alvomex.api.gui.elements.GuiIconButton;
import de.garlaro.alvomex.api.gui.elements.settings.GuiSettingsButton;
import de.garlaro.alvomex.api.settings.SettingsCategory;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.visual.Textures;

import java.io.IOException;

import net.labymod.gui.elements.Scrollbar;
import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;
import net.alvomex.gui.elements.settings.GuiStringButton;
import net.alvomex.settings.Settings;

import unnamed.ave;
import unnamed.avs;
import unnamed.axu;

public class GuiSettings extends axu {

    /**
     * Static, so every instance of this screen shares it, and b() registers entries for whatever
     * category getCategory() returns from earlier use.
     */
    private static Settings settings = new Settings();
    private Scrollbar scrollbar = new Scrollbar(30);
    private axu lastScreen;

    public GuiSettings(axu last) {
        this.lastScreen = last;
    }

    @Override
    public void b() {
        this.n.clear();
        this.n.add(new GuiIconButton(0, 42, this.m /2-40, 0, 0, "", Textures.SETTINGS_PARTY));
        this.n.add(new GuiIconButton(1, 42, this.m / 2 - 95, 35, 35, "Chat", Textures.SETTINGS_CHAT));
        this.n.add(new GuiIconButton(2, 42, this.m / 2 - 40, 35, 35, "Party", Textures.SETTINGS_PARTY));
        this.n.add(new GuiIconButton(3, 42, this.m / 2 + 15, 35, 35, "ClanWar", Textures.SETTINGS_CLANWAR));
        this.n.add(new GuiIconButton(4, 42, this.m / 2 + 70, 35, 35, "Other", Textures.SETTINGS_OTHER));
        this.n.add(new avs(5, this.l - 90, this.m - 25, 50, 20 , "Done"));
        // Passes l and m so that the entries can be placed; each category case passes the same
        // values.
        settings.registerSettingsButtons(settings.getCategory(), this.l, this.m);
        scrollbar.init();
        scrollbar.setPosition(this.l - 32, 50, this.l - 28, this.m - 25);
        scrollbar.setSpeed(12);
        Tabs.initGuiScreen(this.n, this);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.c();

        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        drawSettings(mouseX, mouseY);

        for (int i = 0; i < settings.getButtonList().size(); i++) {
            settings.getButtonList().get(i).a(j, mouseX, mouseY);
        }

        scrollbar.update(settings.getButtonList().size());
        scrollbar.draw();

        // Drawn after the entries so that those scrolled to y 43 or less are hidden, which matches
        // the cut-off in the press handler.
        draw.drawOverlayBackground(0, 43);
        draw.drawCenteredString("§b§lEinstellungen (" + settings.getCategory().name() + ")", this.l / 2, 31, 1.3);

        super.a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void a(avs button) throws IOException {
        switch (button.k) {
            // Each case replaces the shown entries with those of one category; the title then
            // shows that category, read from settings.getCategory().
            case 1: {
                settings.registerSettingsButtons(SettingsCategory.CHAT, this.l, this.m);
                break;
            }
            case 2: {
                settings.registerSettingsButtons(SettingsCategory.PARTY, this.l, this.m);
                break;
            }
            case 3: {
                settings.registerSettingsButtons(SettingsCategory.CLANWAR, this.l, this.m);
                break;
            }
            case 4: {
                settings.registerSettingsButtons(SettingsCategory.OTHER, this.l, this.m);
                break;
            }
            case 5: {
                ave.A().a(lastScreen);
                break;
            }
        }
        super.a(button);
        Tabs.actionPerformedButton(button);
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) throws IOException {

        // Only mouseButton 0 reaches the entries; other buttons only feed the scrollbar and super.
        if (mouseButton == 0) {

            for (int i = 0; i < settings.getButtonList().size(); i++) {
                GuiSettingsButton settingsButton = (GuiSettingsButton) settings.getButtonList().get(i);
                // An entry under the header overlay takes no press.
                if (mouseY > 43 && settingsButton.c(j, mouseX, mouseY)) {
                    settingsButton.a(j.W());
                }

                // Runs outside the hit test and the header check, so each string entry receives
                // every left press and decides for itself whether it was hit. Any non-boolean
                // setting with a non-null string value must be backed by a GuiStringButton, or the
                // cast throws ClassCastException.
                if (!SettingsManager.getSetting(settingsButton.getSettingsKey()).isSettingBoolean()) {
                    if (SettingsManager.getSetting(settingsButton.getSettingsKey()).toSettingString().value != null) {
                        ((GuiStringButton) settingsButton).mouseClicked(mouseX, mouseY);
                    }
                }
            }
        }

        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.CLICKED);

        super.a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.DRAGGING);
        super.a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    protected void b(int mouseX, int mouseY, int state) {
        scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
        super.b(mouseX, mouseY, state);
    }

    @Override
    public void k() throws IOException {
        scrollbar.mouseInput();
        super.k();
    }

    @Override
    protected void a(char typedChar, int keyCode) throws IOException {
        // Every qualifying entry receives each key, using the same filter and cast as the press
        // handler.
        for (int i = 0; i < settings.getButtonList().size(); i++) {
            GuiSettingsButton settingsButton = (GuiSettingsButton) settings.getButtonList().get(i);

            if (!SettingsManager.getSetting(settingsButton.getSettingsKey()).isSettingBoolean()) {
                if (SettingsManager.getSetting(settingsButton.getSettingsKey()).toSettingString().value != null) {
                    ((GuiStringButton) settingsButton).keyTyped(typedChar, keyCode);
                }
            }
        }
        super.a(typedChar, keyCode);
    }

    @Override
    public void e() {
        // Same filter as for presses and keys, so only string entries receive the update call.
        for (int i = 0; i < settings.getButtonList().size(); i++) {
            GuiSettingsButton settingsButton = (GuiSettingsButton) settings.getButtonList().get(i);

            if (!SettingsManager.getSetting(settingsButton.getSettingsKey()).isSettingBoolean()) {
                if (SettingsManager.getSetting(settingsButton.getSettingsKey()).toSettingString().value != null) {
                    ((GuiStringButton) settingsButton).updateScreen();
                }
            }
        }
        super.e();
    }

    private void drawSettings(int mouseX, int mouseY) {
        // Entries start at 65 plus the scroll offset, truncated to int, and are 30 apart; with
        // offset 0 the third entry gets i = 125.
        int y = 65 + (int) scrollbar.getScrollY();
        for (int i = 0; i < settings.getButtonList().size(); i++) {
            // i is written before each draw, so entries follow the current scroll instead of
            // keeping a fixed position.
            settings.getButtonList().get(i).i = y;
            settings.getButtonList().get(i).a(j, mouseX, mouseY);
            y += 30;
        }
    }
}
