/*
 * End-to-end tests of the star-prefixed client commands. Each test starts the scripted game, runs
 * commands through TestGame.run, and checks some combination of chat lines captured by Recorder,
 * the chat service's log, requests seen by the test web host, settings and the saved config. Most
 * tests end by passing a wrong number of arguments and checking the command's usage line. Several
 * tests set up or undo the state they depend on: clearing the clan war, reading a setting's
 * current value, or adding friends only when none exist.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.awaitLine;
import static net.alvomex.TestGame.lines;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.saw;
import static net.alvomex.TestGame.serviceLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.labymod.labyconnect.user.ChatUser;
import net.labymod.main.LabyMod;

import org.junit.Before;
import org.junit.Test;

import stubs.Host;
import stubs.Recorder;

/**
 * Jobs 4-14: the chat commands, their usage lines, and unknown commands.
 */
public class CommandsTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
    }

    @Test
    public void versionShowsTheRunningVersion() throws Exception {
        run("*version");
        // The version line is the whole chat output of the command, so any extra line fails this
        // test.
        assertEquals(Arrays.asList(" » ServerSupport | Deine aktuelle Version: 1.1.3."), lines("chat"));
    }

    @Test
    public void helpListsTheCommands() throws Exception {
        run("*help");
        // The list is compared exactly, so a command added to help needs this line changed.
        // Commands tested below, such as *status, *toggle and *friends, are not in it.
        assertEquals(Arrays.asList(" » ServerSupport | Mögliche Befehle:", " *version", " *link", " *refresh", " *unlink", " *gc", " *log"),
                lines("chat"));
    }

    @Test
    public void linkRequestIsAnsweredWithLinkAccept() throws Exception {
        run("*link");
        // Running *link on its own already mentions the accept command in chat, before any request
        // exists.
        assertTrue(saw("chat", "*link accept"));
        // The service sends a link request carrying an id and an account tag. The client answers
        // with a prompt and accept and deny choices.
        TestGame.chatService.command("link Steve 4711 Steve#0001");
        awaitLine("chat", "Eine neue Discordidentität (Steve#0001) soll mit diesem Account verlinkt werden:");
        awaitLine("chat", "Annehmen");
        // The deny line carries both click commands in its recorded form, so one check covers both
        // actions.
        assertTrue(lines("chat").toString(), saw("chat", "Ablehnen  [click: *link accept, *link deny]"));

        // Accepting closes the open request and the service logs the request's id. The deny that
        // follows therefore finds no request.
        run("*link accept");
        await("the answer", () -> serviceLogged("link accepted by Steve (4711)"));
        run("*link deny");
        assertTrue(saw("chat", "Es ist zurzeit keine Verlinkungsanfrage offen."));
        // An extra argument after accept gives the usage line instead of a second answer.
        run("*link accept now");
        assertTrue(saw("chat", "Verwende: *link accept"));
    }

    @Test
    public void unlinkRemovesTheLink() throws Exception {
        run("*unlink");
        // With no request open, the service's unlink log line ends in empty parentheses where the
        // accept line had the id.
        await("the removal", () -> serviceLogged("link removed by Steve ()"));
    }

    @Test
    public void refreshClearsTheUsersAndFetchesTheOwnRank() throws Exception {
        // Fetching a user's data puts that user in the cache, so refresh has something to clear.
        AlvoMexAPI.getInstance().getUserManager().getUserData(Host.offlineUuid("Alex"));
        // Counting the requests first lets the check below look only at requests made after
        // refresh.
        int requests = TestGame.web.getRequests().size();
        run("*refresh");
        assertTrue(saw("chat", "Refreshed!"));
        assertFalse(AlvoMexAPI.getInstance().getUserManager().getUsers().containsKey(Host.offlineUuid("Alex")));
        // Besides clearing the cache, refresh asks the web host again for the own player's user
        // file.
        await("the rank", () -> TestGame.web.getRequests().subList(requests, TestGame.web.getRequests().size())
                .contains("GET dl.addonhost.example/projects/addons/rss/users/" + Host.offlineUuid("Steve") + ".json"));
        run("*refresh me");
        assertTrue(saw("chat", "Verwende: *refresh"));
    }

    @Test
    public void globalChatGoesToEveryoneAndIsKept() throws Exception {
        // The setting is switched off first, to show that *gc switches it on.
        SettingsManager.getSetting("global_chat").toSettingBoolean().value = false;
        run("*gc hallo alle");
        assertTrue(SettingsManager.getSetting("global_chat").toSettingBoolean().value);
        await("the relay", () -> serviceLogged("global chat from Steve: hallo alle"));
        // The kept text ends in a space, and the comparison includes that space.
        await("the kept message", () -> AlvoMexAPI.getInstance().getMessages().stream()
                .anyMatch(message -> message.getPrefix().equals("&7Steve") && message.getMessage().equals("hallo alle ")));
        // the setting is switched on only after the first message has gone out, so the second is shown for sure
        run("*gc noch einmal");
        awaitLine("chat", "» Chat | Steve: noch einmal");
        // With no message, *gc gives its usage line instead of sending anything.
        run("*gc");
        assertTrue(saw("chat", "Verwende: *gc [Nachricht]"));
    }

    @Test
    public void clanWarIsBuiltFromTheSidebarAndThePlayers() throws Exception {
        AlvoMexAPI.getInstance().getAlvoMexPlayer().setClanWar(null);
        // The scripted server supplies a clan war header, a sidebar with the remaining time, one
        // score line per team and two players whose tab names carry team colours. *cw builds the
        // clan war from these.
        run("join gamenet.example", "header ClanWar-Rush", "sidebar &eClanWar &7- &f30:15", "score 2 &c❤ Rot", "score 1 &7❤ Blau",
                "player Bob &7[&cWOLF&7] &cBob", "player Carl &7[&9BEAR&7] &9Carl", "*cw");
        ClanWar clanWar = AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar();
        assertNotNull(clanWar);
        // The player whose tab name is red lands in the red team, and the one in blue lands in the
        // blue team.
        assertEquals("Bob", clanWar.getTeamRed().getPlayers().get(0).getName());
        assertEquals("Carl", clanWar.getTeamBlue().getPlayers().get(0).getName());
        // The red score line's marker is red and the blue one's is grey, which the assertions read
        // as bed and no bed.
        assertTrue(clanWar.getTeamRed().hasBed());
        assertFalse(clanWar.getTeamBlue().hasBed());
        // 35:00 - 30:15 = 4:45 have passed
        assertEquals(285, (System.currentTimeMillis() - clanWar.getGameStarted()) / 1000);
        // *cw reaches the same command as *clanwar, and its usage line names *clanwar.
        run("*cw now");
        assertTrue(saw("chat", "Verwende: *clanwar"));
    }

    @Test
    public void clanWarNeedsAClanWarGame() throws Exception {
        AlvoMexAPI.getInstance().getAlvoMexPlayer().setClanWar(null);
        // A header other than a clan war game makes the command refuse.
        run("join gamenet.example", "header BedWars", "*clanwar");
        assertTrue(saw("chat", "Du musst dich in einem CW oder FCW befinden."));
    }

    @Test
    public void statusListsTheServicesInTheirColours() throws Exception {
        run("*status all");
        // Recorder.get keeps the § colour codes, so each state's colour is part of what the
        // assertions compare.
        List<String> all = Recorder.get("chat");
        assertEquals(9, all.size());
        assertTrue(all.toString(), all.contains("§6 Mojang Authentifizierungsserver:§e Limited"));
        assertTrue(all.toString(), all.contains("§6 Mojang Sessionserver:§c Offline"));
        assertTrue(all.toString(), all.contains("§6 Minecraft Texturen Server:§a Online"));
        Recorder.clear();
        run("*status auth");
        // A single service gives one line, wrapped in an empty line before and after.
        assertEquals(Arrays.asList("", "§6 Mojang Authentifizierungsserver:§e Limited", ""), Recorder.get("chat"));
        Recorder.clear();
        run("*status");
        assertTrue(saw("chat", "Verwende: *status <all|auth|account|texture|api|sessionmc|sessionmojang>"));
    }

    @Test
    public void toggleFlipsASettingAndSavesIt() throws Exception {
        // The current value is read rather than assumed, and the second toggle at the end restores
        // it.
        boolean before = SettingsManager.getSetting("show_friends").toSettingBoolean().value;
        run("*toggle show_friends");
        assertEquals(!before, SettingsManager.getSetting("show_friends").toSettingBoolean().value);
        // The change is already in the config file at this point, which the test checks by looking
        // for the key with the new boolean.
        String config = new String(Files.readAllBytes(new File("LabyMod/addons-1.8/config/RSS-Addon.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(config, config.contains("\"show_friends\":" + !before));
        assertTrue(saw("chat", "show_friends wurde " + (before ? "deaktiviert." : "aktiviert.")));
        run("*toggle show_friends");
    }

    @Test
    public void toggleRefusesUnknownAndTextSettings() throws Exception {
        // Three failing cases in order: no argument, an unknown name and a text setting.
        run("*toggle");
        run("*toggle nothing");
        run("*toggle gg_message");
        List<String> chat = lines("chat");
        assertTrue(chat.get(0).endsWith("Verwende: *toggle [Einstellungsname]"));
        assertTrue(chat.get(1).endsWith("Diese Einstellung konnte nicht gefunden werden."));
        // The answer to the unknown name spans several lines, and index 3 includes show_friends.
        // The text setting's refusal then comes at index 4.
        assertTrue(chat.get(3).contains("show_friends"));
        assertTrue(chat.get(4).endsWith("Diese Einstellung kann nicht geändert werden. Gehe hierfür in das Einstellungs-Gui."));
    }

    @Test
    public void logIsPastedAndRecordedWithTheLogService() throws Exception {
        run("*log");
        // The paste and its recording finish after the command returns, so the test waits for the
        // chat line.
        awaitLine("chat", "Der Log wurde erfolgreich hochgeladen. Du kannst ihn dir unter https://hastebin.com/");
        // The key is the last one the log service recorded. It is checked against the link in chat
        // and against the pasted content.
        String key = TestGame.web.getLoggedKeys().get(TestGame.web.getLoggedKeys().size() - 1);
        assertTrue(saw("chat", "https://hastebin.com/" + key + " ansehen."));
        // The paste must hold the real game log, recognised by a line the log contains after
        // startup.
        assertTrue(TestGame.web.getPastes().get(key).contains("Loaded Settings!"));
        run("*log all");
        assertTrue(saw("chat", "Verwende: *log"));
    }

    @Test
    public void friendsAreListedTenAPage() throws Exception {
        // Friends are added only when the list is empty, so a second run does not double them.
        // Twelve friends with servers are added, plus one through the API, and the pages below
        // list the twelve: ten on page one and two on page two.
        if (LabyMod.getInstance().getLabyConnect().getSortFriends().isEmpty()) {
            for (int i = 10; i < 22; i++) {
                run("friend Friend" + i + " server" + i + ".example");
            }
            LabyMod.getInstance().getLabyConnect().addFriend(new ChatUser(new GameProfile(Host.offlineUuid("Zed"), "Zed"), false, "-"));
        }
        run("*friends");
        List<String> chat = lines("chat");
        // The header comes first, friend lines follow at indexes 1 to 10, and the next-page hint
        // comes at index 12.
        assertEquals("============= LabyMod-Freunde | Seite 1/2 =============", chat.get(0));
        assertEquals(" - Friend10 [server10.example]", chat.get(1));
        assertEquals(" - Friend19 [server19.example]", chat.get(10));
        assertEquals("Nächste Seite: *friends 2", chat.get(12));
        Recorder.clear();
        run("*friends 2");
        assertEquals(Arrays.asList("============= LabyMod-Freunde | Seite 2/2 =============", " - Friend20 [server20.example]",
                " - Friend21 [server21.example]", ""), lines("chat"));
        // Three failures: a page past the last, a page that is not a number, and too many
        // arguments.
        run("*friends 3", "*friends zwei", "*friends 1 2");
        assertTrue(saw("chat", "Diese Seite existiert nicht."));
        assertTrue(saw("chat", "Das ist keine Zahl!"));
        assertTrue(saw("chat", "Verwende: *friends"));
    }

    @Test
    public void unknownCommandGoesToTheServer() throws Exception {
        run("*nichts hier");
        // An unknown star command is not handled locally; it goes to the server unchanged.
        assertEquals(Arrays.asList("*nichts hier"), lines("sent"));
    }
}
