/*
 * Opens each list screen of the support menu, works its add, edit, filter and remove flows through
 * clicks and typed text, and checks both the drawn screen and the data behind it. The blocked
 * word, black word and replacement lists are checked in their files under config/rss, and
 * chatlogs, replays and settings in the API objects. Remove and Remove all always pass through a
 * yes/no dialog, which confirm() handles. Tests that add data of their own remove it again,
 * because later tests read the same lists.
 */
package net.alvomex;

import static net.alvomex.TestGame.awaitScreen;
import static net.alvomex.TestGame.click;
import static net.alvomex.TestGame.clickButton;
import static net.alvomex.TestGame.lines;
import static net.alvomex.TestGame.openSupportScreen;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.screen;
import static net.alvomex.TestGame.screenName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.chat.Violation;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.alvomex.gui.GuiMod;

import org.junit.Before;
import org.junit.Test;

import stubs.Recorder;

/**
 * Jobs 35-40: the support menu's list screens and the settings.
 */
public class ListScreensTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
        // The static flag is reset and shift released, so a test that failed while shift was held
        // cannot turn later clicks into range selections.
        GuiMod.opened = false;
        run("esc", "unhold shift");
    }

    /** Clicks the first and the last row of a range with Shift held. */
    private static void shiftClick(int[] first, int[] last) throws Exception {
        // position() gives a text's top-left corner, so clicking 2 pixels right and down lands
        // inside that row.
        run("hold shift", "click " + (first[0] + 2) + " " + (first[1] + 2), "click " + (last[0] + 2) + " " + (last[1] + 2), "unhold shift");
    }

    private static boolean drawn(String text) {
        return screen().stream().anyMatch(line -> line.contains(text));
    }

    /**
     * Paths are relative to the working directory that the game writes its lists into.
     */
    private static String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File("config/rss/" + name).toPath()), StandardCharsets.UTF_8);
    }

    /** Clicks a button, answers the yes/no dialog and draws the screen it returns to. */
    private static void confirm(String button, String answer) throws Exception {
        clickButton(button);
        // awy is the yes/no dialog's screen name, so the dialog must be open before the answer is
        // clicked.
        assertEquals("awy", screenName());
        clickButton(answer);
    }

    @Test
    public void chatlogsAreListedFilteredAndRemoved() throws Exception {
        List<Chatlog> chatlogs = AlvoMexAPI.getInstance().getChatlogs();
        chatlogs.clear();
        chatlogs.add(new Chatlog("Alex", "https://chatlog.example/hard", "noob", new Date(), Violation.HARD));
        chatlogs.add(new Chatlog("Bob", "https://chatlog.example/normal", "Unknown", new Date(), Violation.NORMAL));
        openSupportScreen("Chatlogs");
        assertTrue(drawn("Insgesamt: 2") && drawn("https://chatlog.example/hard") && drawn("https://chatlog.example/normal"));
        // Two clicks on the control at the top right pick an option that hides the NORMAL chatlog;
        // picking the option at y 45 shows it again.
        run("click 680 20", "click 680 125");
        assertFalse(drawn("https://chatlog.example/normal"));
        run("click 680 20", "click 680 45");
        assertTrue(drawn("https://chatlog.example/normal"));

        // Clicking Bob's row selects it and shows its name and trigger, so the next Remove applies
        // only to that chatlog.
        run("click 427 102");
        assertTrue(drawn("Name: Bob") && drawn("Trigger: Unknown"));
        confirm("Remove", "Yes");
        assertEquals(1, chatlogs.size());
        assertEquals("https://chatlog.example/hard", chatlogs.get(0).getLink());
        // Answering No to Remove all keeps the last chatlog; Yes empties the list, and the screen
        // then shows its empty text.
        confirm("Remove all", "No");
        assertEquals(1, chatlogs.size());
        confirm("Remove all", "Yes");
        assertTrue(chatlogs.isEmpty());
        assertTrue(drawn("Hier gibt's nichts zu sehen ..."));
        clickButton("< Back");
    }

    @Test
    public void blockedWordsAreAddedOnceAndRemoved() throws Exception {
        openSupportScreen("Blocked Words");
        clickButton("Add");
        // The click focuses the input field before typing; after Done the screen shows a success
        // message and then returns to the list.
        run("click 400 235", "type werbung");
        clickButton("Done");
        assertTrue(drawn("Wort hinzugefügt!"));
        awaitScreen("GuiBlockedWords");
        clickButton("Add");
        // Adding the same word again fails with a message instead of adding a second line.
        run("click 400 235", "type werbung", "enter");
        assertTrue(drawn("Wort konnte nicht"));
        awaitScreen("GuiBlockedWords");
        clickButton("Add");
        // Confirming an empty field adds nothing; the editor is then left with Cancel.
        run("enter");
        clickButton("Done");
        assertFalse(drawn("BlockedWords"));
        clickButton("Cancel");
        // The word must sit on a line of its own, either as the whole file or after other lines.
        assertTrue(file("blocked_words.txt").endsWith("\nwerbung\n") || file("blocked_words.txt").equals("werbung\n"));
        // split with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of occurrences: "a\nwerbung\n" splits into two parts, which means exactly one.
        assertEquals(1, file("blocked_words.txt").split("werbung", -1).length - 1);
        click("werbung");
        confirm("Remove", "Yes");
        assertFalse(file("blocked_words.txt").contains("werbung"));
        clickButton("< Back");
    }

    @Test
    public void blackWordsAreAddedWithAViolationEditedAndRemoved() throws Exception {
        openSupportScreen("AutoChatlog Words");
        clickButton("Add");
        // The first two clicks pick the violation and the third focuses the word field.
        run("click 410 185", "click 410 265", "click 350 235", "type idiot");
        clickButton("Done");
        awaitScreen("GuiBlackWords");
        // Each black word is saved as word%-#-%violation on its own line.
        assertTrue(file("black_words.txt").contains("idiot%-#-%hard\n"));
        click("idiot");
        clickButton("Edit");
        assertTrue(drawn("idiot"));
        clickButton("Cancel");
        click("idiot");
        confirm("Remove", "Yes");
        assertFalse(file("black_words.txt").contains("idiot"));
        clickButton("< Back");
    }

    @Test
    public void blackWordsAreRemovedAsAShiftClickedRange() throws Exception {
        // The words go straight into the in-memory list, so the screen shows them without the add
        // dialog.
        BlackWordList list = (BlackWordList) WordList.getWordList("black_words");
        for (String word : new String[]{"eins", "zwei", "drei"}) {
            list.getBlackWords().add(new String[]{word, "normal"});
        }
        openSupportScreen("AutoChatlog Words");
        int[] first = TestGame.position("eins");
        int[] last = TestGame.position("drei");
        // A shift-click with no row selected beforehand removes nothing: the other rows stay
        // drawn.
        run("hold shift", "click " + (first[0] + 2) + " " + (first[1] + 2), "unhold shift");
        assertTrue("rows outside a range begun by one shift-click", drawn("zwei") && drawn("drei"));
        // A plain click makes the first word the anchor, and the shift-click on the last word then
        // selects all three.
        run("click " + (first[0] + 2) + " " + (first[1] + 2));
        shiftClick(first, last);
        // Answering No drops the range, so the next Remove asks about the single selected word.
        confirm("Remove", "No");
        clickButton("Remove");
        assertTrue("a dialog for the selected word alone after the range was dropped", drawn("Dieses Wort löschen?"));
        clickButton("No");

        // The anchor is still the first word, so this range again covers all three and Yes removes
        // them from the screen and the file.
        shiftClick(first, last);
        confirm("Remove", "Yes");
        assertFalse(drawn("eins") || drawn("zwei") || drawn("drei"));
        assertFalse(file("black_words.txt").contains("zwei"));
        clickButton("< Back");
    }

    @Test
    public void replacementsAreAddedAndRemoved() throws Exception {
        openSupportScreen("Replacements");
        clickButton("Add");
        run("click 350 200", "type afk", "click 350 235", "type bin gleich wieder da");
        clickButton("Done");
        awaitScreen("GuiReplacements");
        // Replacements are saved as key%-#-%text.
        assertTrue(file("replacements.txt").contains("afk%-#-%bin gleich wieder da\n"));
        click("Key: afk");
        clickButton("Edit");
        // The three key 14 presses clear the old three-letter key before brb is typed, as the
        // following assertions show.
        run("click 350 200", "key 14", "key 14", "key 14", "type brb");
        clickButton("Done");
        awaitScreen("GuiReplacements");
        assertTrue(file("replacements.txt").contains("brb%-#-%bin gleich wieder da\n"));
        assertFalse("the edited key gives way to the new one", file("replacements.txt").contains("afk"));
        click("Key: brb");
        confirm("Remove", "Yes");
        assertFalse(file("replacements.txt").contains("brb"));
        clickButton("< Back");
    }

    @Test
    public void replayHistoryOpensTheGameLogWatchesAndRemoves() throws Exception {
        // Rejoining with a BedWars header and a replay link adds a replay to the history.
        run("quit", "join gamenet.example", "header BedWars", "server Replay ▏ Link zur GameId: http://game.rewinside.tv/watch123");
        openSupportScreen("Replay History");
        assertTrue(drawn("http://game.rewinside.tv/watch123"));
        Recorder.clear();
        // Watching sends /replay with the part of the link after its last slash.
        click("Replay anschauen");
        assertEquals(Arrays.asList("/replay watch123"), lines("sent"));
        click("GameLog öffnen");
        assertEquals(Arrays.asList("http://game.rewinside.tv/watch123"), lines("web"));
        // On the ReplayServer header, watching first sends /hub; the /replay command follows only
        // after the rewinside.tv header, which is why the third line is awaited.
        run("header ReplayServer");
        click("Replay anschauen");
        assertEquals(Arrays.asList("/replay watch123", "/hub"), lines("sent"));
        run("header rewinside.tv");
        TestGame.await("the replay command", () -> lines("sent").size() == 3);
        assertEquals("/replay watch123", lines("sent").get(2));

        // Remove acts on the replay selected by the earlier clicks.
        int replays = Replay.getReplays().size();
        clickButton("Remove");
        assertEquals(replays - 1, Replay.getReplays().size());
        assertFalse(drawn("watch123"));

        Calendar afternoon = Calendar.getInstance();
        afternoon.set(Calendar.HOUR_OF_DAY, 16);
        afternoon.set(Calendar.MINUTE, 30);
        // Twelve replays at 16:30 fill the list past its visible area, and their rows show the
        // time as " / 16:30".
        for (int i = 0; i < 12; i++) {
            new Replay(GameType.RUSH, "http://game.rewinside.tv/below00" + i, afternoon.getTime());
        }
        assertTrue(drawn(" / 16:30"));
        // This click lands below the footer and must select nothing, so Remove removes nothing:
        // (replays - 1) + 12 equals replays + 11.
        run("click 427 455");
        clickButton("Remove");
        assertEquals("a row under the footer is not selected", replays + 11, Replay.getReplays().size());
        // The list now holds replays - 1 old entries, so this range deletes exactly the twelve
        // added ones.
        Replay.getReplays().subList(replays - 1, replays + 11).clear();
        clickButton("< Back");
    }

    @Test
    public void settingsToggleAndEditWithinTheirCategories() throws Exception {
        openSupportScreen("Settings");
        for (String category : new String[]{"Party", "ClanWar", "Other", "Chat"}) {
            clickButton(category);
            // Each category button changes the heading to the category name in upper case.
            assertTrue(drawn("Einstellungen (" + category.toUpperCase() + ")"));
        }
        boolean clanChat = SettingsManager.getSetting("clan_chat").toSettingBoolean().value;
        click("Clan Chat");
        // A click toggles the setting and writes it to the config as well; the second click
        // restores the old value.
        assertEquals(!clanChat, SettingsManager.getSetting("clan_chat").toSettingBoolean().value);
        assertEquals(!clanChat, AlvoMex.getInstance().getConfig().get("clan_chat").getAsBoolean());
        assertTrue(drawn("Zeigt Nachrichten aus dem"));
        click("Clan Chat");

        click("GG Message");
        assertEquals("GuiTextEditor", screenName());
        // The typed text replaces the value, and Done writes it to both the setting and the
        // config.
        run("key 14", "key 14", "key 14", "type Gut gespielt");
        clickButton("Done");
        assertEquals("GuiSettings", screenName());
        assertEquals("Gut gespielt", SettingsManager.getSetting("gg_message").toSettingString().value);
        assertEquals("Gut gespielt", AlvoMex.getInstance().getConfig().get("gg_message").getAsString());
        clickButton("Done");
    }
}
