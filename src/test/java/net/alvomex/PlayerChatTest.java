/*
 * Feeds the loaded add-on lines the player types, both commands and chat, and checks what went to
 * the server, which screen is open and what was stored. Every test reuses the one add-on loaded
 * per JVM, so changes to settings and word lists carry over to later tests. A test that turns a
 * setting off therefore turns it back on before it asserts.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.lines;
import static net.alvomex.TestGame.click;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.saw;
import static net.alvomex.TestGame.screenName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.wordlist.ReplacementList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import stubs.Recorder;

/**
 * Jobs 15-18: what the player types while on the server.
 */
public class PlayerChatTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
        // Closing any screen first lets the join run from the game. Clearing the recorder
        // afterwards keeps the join's own output out of each test's assertions.
        run("esc", "join gamenet.example");
        Recorder.clear();
    }

    @Test
    public void reportOpensTheReasonsAndSendsTheReport() throws Exception {
        // Under a BedWars header the command opens the reason screen rather than only going out.
        // The screen appears later, hence the await.
        run("header BedWars", "/report Alex");
        await("the report screen", () -> screenName().equals("GuiReport"));
        click("Killaura");
        assertEquals("GuiReportConfirm", screenName());
        click("Bestätigen");
        assertEquals("none", screenName());
        // Each step sends one command: the bare one, then the one with the clicked reason, then
        // the confirmation.
        assertEquals(Arrays.asList("/report Alex", "/report Alex Killaura", "/report confirm"), lines("sent"));
    }

    @Test
    public void reportInTheLobbyIsSentWithoutTheScreen() throws Exception {
        run("/report Alex");
        // The pause and the extra tick give a delayed screen time to open, so the check that none
        // is open is meaningful.
        Thread.sleep(200);
        run("tick");
        assertEquals("none", screenName());
        assertEquals(Arrays.asList("/report Alex"), lines("sent"));
    }

    @Test
    public void chatlogCommandNamesTheSenderOfTheNextChatlog() throws Exception {
        run("/cl Bob", "server Report ▏ ChatLog erstellt: https://chatlog.example/manual");
        Chatlog chatlog = AlvoMexAPI.getInstance().getChatlogs().get(AlvoMexAPI.getInstance().getChatlogs().size() - 1);
        assertEquals("Bob", chatlog.getUser());
        assertEquals("https://chatlog.example/manual", chatlog.getLink());
    }

    @Test
    public void partyListAskedByThePlayerStaysVisible() throws Exception {
        // The player's own join makes the add-on ask for the party list, so the blank line after
        // it is hidden as part of that list. After /p list, which the player asked for, the blank
        // line stays in chat.
        run("server Party ▏ Steve ist der Party beigetreten", "server  ");
        assertEquals(Arrays.asList(" "), lines("hidden"));
        run("/p list", "server  ");
        assertEquals(Arrays.asList(" "), lines("hidden"));
        assertEquals(" ", lines("chat").get(lines("chat").size() - 1));
    }

    @Test
    public void replayOnTheReplayServerGoesThroughTheHub() throws Exception {
        // On the replay server the command is held back and only /hub is sent. The held command
        // follows once the next header arrives.
        run("header ReplayServer", "/replay abcd1234");
        assertTrue(saw("chat", "Du wirst automatisch weitergeleitet!"));
        assertEquals(Arrays.asList("/hub"), lines("sent"));
        run("header rewinside.tv");
        await("the replay command", () -> lines("sent").contains("/replay abcd1234"));
    }

    @Test
    public void replacementsReplaceWholeWordsOnly() throws Exception {
        ((ReplacementList) WordList.getWordList("replacements")).getReplacements().put("gg", "Good Game");
        // Matching ignores case but needs whole words: GG and gg both become Good Game, while ggwp
        // is left alone.
        run("chat GG all, ggwp gg");
        assertEquals(Arrays.asList("Good Game all, ggwp Good Game"), lines("sent"));
        SettingsManager.getSetting("replacements").toSettingBoolean().value = false;
        run("chat gg");
        SettingsManager.getSetting("replacements").toSettingBoolean().value = true;
        assertEquals("gg", lines("sent").get(1));
        assertFalse(lines("chat").contains("gg"));
    }
}
