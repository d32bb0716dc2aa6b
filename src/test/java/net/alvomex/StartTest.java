/*
 * Checks what loading the add-on sets up: config values, tabs, modules, server support, word-list
 * files, tag teams and the downloaded updater. It also covers logging in to the chat service,
 * losing and regaining that connection, and logging out by hand. Every test runs against the one
 * add-on loaded per JVM, and start first waits until the add-on is logged in again. The tests that
 * stop the service or log out rely on that wait to recover for later tests.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.awaitLine;
import static net.alvomex.TestGame.awaitScreen;
import static net.alvomex.TestGame.clickButton;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.screenName;
import static net.alvomex.TestGame.serviceLogged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.LoginUtils;

import java.io.File;
import java.nio.file.Files;

import net.labymod.gui.elements.Tabs;
import net.labymod.main.LabyMod;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 1-3: the load, the chat service login and its loss, the updater download.
 */
public class StartTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
    }

    @Test
    public void loadRegistersEverythingAndReadsItsFiles() throws Exception {
        assertEquals("1.1.3", AlvoMex.getInstance().getConfig().get("latest_version").getAsString());
        assertArrayEquals(new Object[]{"Rewinside-Support", "RSS-Browser"}, Tabs.getTabs().keySet().toArray());
        // Seven modules and a single server support are expected to be registered after the load.
        assertEquals(7, LabyMod.getInstance().getLabyModAPI().getModules().size());
        assertEquals(1, LabyMod.getInstance().getLabyModAPI().getServerSupports().size());
        for (String file : new String[]{"black_words.txt", "blocked_words.txt", "replacements.txt", "replays.txt"}) {
            assertTrue(file, new File("config/rss/" + file).exists());
        }
        assertEquals("§4Admin|§4 ADM", AlvoMexAPI.getInstance().getTagTeamById(1).getTag());
        assertEquals("&9SUP", AlvoMexAPI.getInstance().getTagTeamById(2).getPrefix());
        // The download may still be running, so the test waits until the file is non-empty before
        // comparing its bytes with the file the web stub served.
        await("the updater", () -> new File("config/rss/updater-1.0.jar").length() > 0);
        assertArrayEquals(Files.readAllBytes(new File(TestGame.STUBS, "web/dl.addon-downloads.example/projects/addons/rss/updater-1.0.jar").toPath()),
                Files.readAllBytes(new File("config/rss/updater-1.0.jar").toPath()));
    }

    @Test
    public void settingsWithoutAConfigKeyTakeTheirDefaults() {
        // None of these keys is in the config, so each reads its built-in default.
        assertTrue(SettingsManager.getSetting("rolf").toSettingBoolean().value);
        assertFalse(SettingsManager.getSetting("party_list").toSettingBoolean().value);
        assertEquals("SIDE", SettingsManager.getSetting("clan_war_teams").toSettingString().value);
        assertEquals("TOP", SettingsManager.getSetting("clan_war_bed").toSettingString().value);
        assertEquals("GG!", SettingsManager.getSetting("gg_message").toSettingString().value);
    }

    @Test
    public void loginBringsTheNewsAndKeepsAlive() {
        // The service log shows both the login and a keep-alive sent after it, and the news comes
        // from the login.
        assertTrue(serviceLogged("login of Steve"));
        assertTrue(serviceLogged("keep-alive from Steve"));
        assertEquals("&6Willkommen im Chat-Service", AlvoMexAPI.getInstance().getNews().get(0).getTitle());
    }

    @Test
    public void lostConnectionIsToldAndTriedAgainEveryThreeMinutes() throws Exception {
        // Stopping the service should make the add-on announce the loss, drop its registration and
        // clear the news.
        TestGame.stopChatService();
        awaitLine("chat", "Die Verbindung zum Server wurde unterbrochen.");
        awaitLine("chat", "Versuche Verbindung wiederherzustellen.");
        assertFalse(AlvoMexAPI.getInstance().isRegistered());
        assertTrue(AlvoMexAPI.getInstance().getNews().isEmpty());

        TestGame.startChatService();
        // Running the three-minute tasks at once triggers the retry without waiting the full
        // period; the tasks keep their schedule.
        TestGame.runRepeatingTasks(3);
        await("the new login", () -> AlvoMexAPI.getInstance().isRegistered());
        await("the news", () -> !AlvoMexAPI.getInstance().getNews().isEmpty());
    }

    @Test
    public void logoutButtonSendsDisconnectAndLastsUntilLogin() throws Exception {
        run("open Rewinside-Support");
        assertEquals("GuiMod", screenName());
        // Logout sends a disconnect to the service and returns to the support screen.
        TestGame.logout();
        assertTrue(serviceLogged("disconnect from Steve"));
        assertEquals("GuiSupport", screenName());
        long logins = TestGame.logins();
        // Even with the retry tasks run and a pause for any login, the login count must not grow,
        // because a manual logout stops automatic logins.
        TestGame.runRepeatingTasks(3);
        Thread.sleep(500);
        assertFalse(AlvoMexAPI.getInstance().isRegistered());
        assertEquals(logins, TestGame.logins());
        clickButton("Login");
        awaitScreen("GuiMod");
        // Clicking Login reconnects and clears the manual-logout flag.
        assertFalse(LoginUtils.getInstance().isLoggedOutManually());
    }
}
