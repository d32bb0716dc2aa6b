/*
 * Feeds the loaded add-on lines as if the game server sent them, plus tab headers, and checks how
 * it reacts. It checks what it sends back, hides, toasts or shows, and what it stores about game
 * type, party, clan, chatlogs, nick and replays. All tests share the one add-on loaded per JVM,
 * and its settings, word lists and stored lists keep their state between tests. Each test turns
 * changed settings back on and reads the newest entries from the end of stored lists. Several
 * checks depend on the order of lines, for example a list reply that only counts as such after the
 * add-on asked for it.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.lines;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.saw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.AlvoMexPlayer;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.chat.Violation;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;
import de.garlaro.alvomex.api.utils.game.Game;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.visual.Team;
import de.garlaro.alvomex.api.utils.wordlist.BlackWordList;
import de.garlaro.alvomex.api.utils.wordlist.BlockedWordList;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.garlaro.alvomex.api.utils.Party;

import net.alvomex.server.RewiServer;
import net.alvomex.server.chat.ChatlogHandler;

import org.junit.Before;
import org.junit.Test;

import stubs.Host;
import stubs.Recorder;
import unnamed.ave;

/**
 * Jobs 19-27: what the game server sends, as the server support handles it.
 */
public class ServerLinesTest {

    /**
     * The add-on's player object, fetched after the join so each test reads the current state.
     */
    private AlvoMexPlayer player;

    @Before
    public void start() throws Exception {
        TestGame.start();
        // Quitting before joining makes every test start with a fresh join, so the add-on's join
        // handling runs again.
        run("esc", "quit", "join gamenet.example");
        Recorder.clear();
        player = AlvoMexAPI.getInstance().getAlvoMexPlayer();
    }

    /**
     * Writes a global boolean setting and returns the value written. Callers flip a setting off
     * and back on around the lines they run.
     */
    private static boolean setting(String key, boolean value) {
        return SettingsManager.getSetting(key).toSettingBoolean().value = value;
    }

    private static Party party() {
        return LabyAlvoMex.getLabyMod().getParty();
    }

    @Test
    public void joinShowsTheDiscordInfoAsksForTheClanAndWelcomesOnce() throws Exception {
        setting("first_start", true);
        // With first_start set, the next join runs the first-start path.
        run("quit");
        assertFalse(AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline());
        // The request count is taken now so that only requests made after this join are searched
        // below.
        int requests = TestGame.web.getRequests().size();
        run("join gamenet.example", "frame");
        assertTrue(saw("chat", "» INFO | Trete unserem Discord-Server bei: https://invite.example/gamenet"));
        assertEquals(Arrays.asList("/clan list"), lines("sent"));
        assertTrue(AlvoMexAPI.getInstance().getAlvoMexPlayer().isOnline());
        assertEquals(GameType.LOBBY, AlvoMexAPI.getInstance().getGameType());
        // The draw lines are passed as the failure message so a missing greeting shows what was
        // drawn instead.
        assertTrue(lines("draw").toString(), saw("draw", "Hey, ich bin Rolf!"));
        // The first-start flag is written back as false, so the greeting comes only once.
        assertFalse(AlvoMex.getInstance().getConfig().get("first_start").getAsBoolean());
        // The user-data request may come after the join has returned, hence the await on the
        // requests made since the count above.
        await("the user data", () -> TestGame.web.getRequests().subList(requests, TestGame.web.getRequests().size())
                .contains("GET dl.addonhost.example/projects/addons/rss/users/" + Host.offlineUuid("Steve") + ".json"));
    }

    @Test
    public void headerSetsTheGameTypeAndTheLobbyClearsTheGame() throws Exception {
        run("header Du spielst BedWars auf rush-4");
        assertEquals(GameType.BEDWARS, AlvoMexAPI.getInstance().getGameType());
        // One status line is recorded per header while show_status is on.
        assertEquals(Arrays.asList("rewinside.tv (BedWars)"), lines("status"));

        AlvoMexAPI.getInstance().setGame(new Game(GameType.BEDWARS, Team.RED));
        player.setClanWar(new ClanWar());
        player.setAutoNick(true);
        player.setNicked(true);
        // Game, clan war, nick and a pending command are set here so that the lobby header below
        // can be seen to clear them and send the command.
        Utils.setPendingCommand("/replay 12345678");
        run("header Willkommen auf rewinside.tv");
        assertEquals(GameType.LOBBY, AlvoMexAPI.getInstance().getGameType());
        assertNull(AlvoMexAPI.getInstance().getGame());
        assertNull(player.getClanWar());
        assertFalse(player.isNicked());
        await("the pending command", () -> lines("sent").contains("/replay 12345678"));

        setting("show_status", false);
        run("header Rush");
        setting("show_status", true);
        assertEquals(GameType.RUSH, AlvoMexAPI.getInstance().getGameType());
        // The BedWars and lobby headers added one status line each, which makes 2. The Rush
        // header, run with show_status off, still changed the game type but added no status line.
        assertEquals(2, lines("status").size());
    }

    @Test
    public void blackWordAsksForAChatlogThatIsStoredAndHidden() throws Exception {
        ((BlackWordList) WordList.getWordList("black_words")).getBlackWords().add(new String[]{"noob", "hard"});
        run("server Alex » du bist ein NOOB");
        // The word matches in any case, so NOOB in Alex's line makes the add-on request a chatlog
        // for Alex.
        assertEquals(Arrays.asList("/cl Alex"), lines("sent"));
        run("server Report ▏ ChatLog erstellt: https://chatlog.example/a1");
        // The server's chatlog reply is hidden and stored with user, link, trigger word and level,
        // and a notice is shown instead.
        assertEquals(Arrays.asList("Report ▏ ChatLog erstellt: https://chatlog.example/a1"), lines("hidden"));
        Chatlog chatlog = AlvoMexAPI.getInstance().getChatlogs().get(AlvoMexAPI.getInstance().getChatlogs().size() - 1);
        assertEquals(Arrays.asList("Alex", "https://chatlog.example/a1", "noob", Violation.HARD),
                Arrays.asList(chatlog.getUser(), chatlog.getLink(), chatlog.getTrigger(), chatlog.getViolation()));
        assertTrue(saw("chat", "Neuer Chatlog erstellt.(https://chatlog.example/a1)"));
    }

    @Test
    public void blackWordRules() throws Exception {
        List<String[]> blackWords = ((BlackWordList) WordList.getWordList("black_words")).getBlackWords();
        blackWords.add(new String[]{"knecht", "nothing"});
        // No request follows for the player's own line (Steve), a party line or a clan line.
        run("server Steve » du knecht", "server PARTY ▏ Alex » du knecht", "server CLAN | Alex » du knecht");
        assertEquals(Collections.emptyList(), lines("sent"));
        run("server Alex » du knecht", "server Report ▏ ChatLog erstellt: https://chatlog.example/a2");
        Chatlog chatlog = AlvoMexAPI.getInstance().getChatlogs().get(AlvoMexAPI.getInstance().getChatlogs().size() - 1);
        // The entry's level nothing is stored as MIDDLE.
        assertEquals(Violation.MIDDLE, chatlog.getViolation());
        run("header MontagsBuilder", "server Alex » du knecht");
        // Under the MontagsBuilder header Alex's line sends nothing more, so the sent list still
        // holds only the first request.
        assertEquals(Arrays.asList("/cl Alex"), lines("sent"));
        setting("auto_chatlog", false);
        run("server Report ▏ ChatLog erstellt: https://chatlog.example/a3");
        setting("auto_chatlog", true);
        // With auto_chatlog off the a3 reply is not stored, so the newest chatlog is still a2, and
        // a2 stays the only hidden line.
        assertEquals("https://chatlog.example/a2", AlvoMexAPI.getInstance().getChatlogs().get(AlvoMexAPI.getInstance().getChatlogs().size() - 1).getLink());
        assertEquals(1, lines("hidden").size());

        // Bob's request is answered without a link, which leaves the request open.
        run("header BedWars", "server Bob » du knecht", "server Report ▏ Bob hat nichts geschrieben.");
        ChatlogHandler handler = RewiServer.getInstance().getChatlogHandler();
        Field requestTime = ChatlogHandler.class.getDeclaredField("requestTime");
        requestTime.setAccessible(true);
        // The reflective write moves the request's time 11000 ms back, past the 10 s limit, so the
        // open request counts as ended. Carl's line can then start a new request; without this
        // shift no request for Carl would be sent.
        requestTime.setLong(handler, requestTime.getLong(handler) - 11000);
        run("server Carl » du knecht", "server Report ▏ ChatLog erstellt: https://chatlog.example/a4");
        assertEquals("a request without a link ends after 10 s", Arrays.asList("/cl Alex", "/cl Bob", "/cl Carl"), lines("sent"));
    }

    @Test
    public void blockedWordsHideTheLineEvenInsideLongerWords() throws Exception {
        ((BlockedWordList) WordList.getWordList("blocked_words")).getBlockedWords().add("Spam");
        run("server Alex » kein spamming bitte", "server Alex » hallo");
        setting("block_words", false);
        run("server Alex » spam");
        setting("block_words", true);
        // Only the first line is hidden. The same word is shown while block_words is off.
        assertEquals(Arrays.asList("Alex » kein spamming bitte"), lines("hidden"));
        assertEquals(Arrays.asList("Alex » hallo", "Alex » spam"), lines("chat"));
    }

    @Test
    public void nickLinesSetTheNickAndFriendsAreToasted() throws Exception {
        run("server Nick ▏ Du heißt nun Foo.");
        assertEquals("Foo", player.getNickname());
        assertTrue(player.isNicked());
        // A second message form also sets the nickname, replacing Foo with Bar.
        run("server RewisServer ▏ Dir wurde der Nickname Bar zugewiesen.");
        assertEquals("Bar", player.getNickname());
        run("server Nick ▏ Dein Nickname wurde entfernt.");
        assertFalse(player.isNicked());
        run("server Freunde ▏ Alex ist nun online", "server Freunde ▏ Alex ist offline gegangen");
        setting("show_friends", false);
        run("server Freunde ▏ Bob ist nun online");
        setting("show_friends", true);
        // Bob's online line, sent while show_friends was off, adds no toast.
        assertEquals(Arrays.asList("Freunde: Alex ist nun online", "Freunde: Alex ist offline gegangen"), lines("toast"));
    }

    @Test
    public void partyLinesKeepTheParty() throws Exception {
        run("server Party ▏ Steve ist der Party beigetreten");
        // The player's own join line makes the add-on ask for the list with /party list.
        assertEquals(Arrays.asList("/party list"), lines("sent"));
        run("server     ★Alex's Party ★", "server     → Bob", "server     Mitglieder: 1", "server  ");
        // All four lines of the requested list, from header to closing blank line, are hidden. The
        // leader is read from the header's possessive name.
        assertEquals(4, lines("hidden").size());
        assertEquals("Alex", party().getLeader());
        run("server Party ▏ Carl ist der Party beigetreten", "server Party ▏ Bob wurde aus der Party gekickt!");
        assertEquals(Arrays.asList("Carl"), party().getMembers());
        run("server Party ▏ Carl ist der neue Partyleader", "server Party ▏ Dave ist der Party beigetreten",
                "server Party ▏ Dave hat die Party verlassen", "server Party ▏ Du wurdest von Eve in die Party eingeladen");
        assertEquals("Carl", party().getLeader());
        // When Carl becomes leader, Carl leaves the member list and the old leader Alex joins it.
        // Dave's join and leave cancel out, and Eve's invite changes no members.
        assertEquals(Arrays.asList("Alex"), party().getMembers());
        run("server Party ▏ Alex hat die Party verlassen");
        assertTrue(party().getMembers().isEmpty());
        run("server Party ▏ Du hast die Party verlassen!");
        assertFalse(LabyAlvoMex.getLabyMod().isInParty());
        assertEquals(Arrays.asList("Party: Du bist der Party beigetreten", "Party: Carl joined the party",
                "Party: Der Spieler Bob wurde aus der Party gekickt", "Party: Carl ist der neue Partyleader",
                "Party: Dave joined the party", "Party: Der Spieler Dave hat die Party verlassen",
                "Party: Der Spieler Eve hat dich in eine Party eingeladen", "Party: Der Spieler Alex hat die Party verlassen", "Party: Du hast die Party verlassen"), lines("toast"));
        run("server Party ▏ Da Du noch keine Party erstellt hast, wurde eine erstellt.");
        // The created-party line makes the player, Steve, the leader.
        assertEquals("Steve", party().getLeader());
        run("server Party ▏ Deine Party wurde gelöscht");
        assertFalse(LabyAlvoMex.getLabyMod().isInParty());

        Recorder.clear();
        run("server Party ▏ Alex ist der Party beigetreten", "server  ");
        assertTrue(saw("chat", "Party ▏ Alex ist der Party beigetreten"));
        // Alex's join is not the player's own, so no list is requested. The earlier list ended
        // with its blank line, so the blank line here is not hidden.
        assertEquals("the list asked for by the add-on has ended", Collections.emptyList(), lines("hidden"));
    }

    @Test
    public void partyToastsFollowTheirSettings() throws Exception {
        setting("party_general", false);
        setting("party_join", false);
        run("server Party ▏ Steve ist der Party beigetreten");
        setting("party_join", true);
        run("server Party ▏ Steve ist der Party beigetreten");
        setting("party_kick", false);
        run("server Party ▏ Du wurdest aus der Party gekickt!");
        setting("party_kick", true);
        setting("party_general", true);
        setting("party_list", true);
        run("server     → Bob");
        setting("party_list", false);
        // Of the two joins, only one toast results, and the kick line adds none while party_kick
        // is off.
        assertEquals(Arrays.asList("Party: Du bist der Party beigetreten"), lines("toast"));
        assertTrue(LabyAlvoMex.getLabyMod().isInParty());
        // With party_list on, the member line is shown instead of hidden but still records Bob.
        assertEquals(Arrays.asList("Bob"), party().getMembers());
        assertEquals(Collections.emptyList(), lines("hidden"));
    }

    @Test
    public void clanListMakesTheClanAndChatsFollowTheirSettings() throws Exception {
        AlvoMexAPI.getInstance().setClan(null);
        // The whole clan list arrives as one multi-line message. The trailing ✕ after a name is
        // not part of the stored name.
        String list = "server \n--------------- Mitglieder (2) ---------------\nName: Wolves\nLeader:\n • Steve\nMod:\n • Alex ✕";
        run(list);
        Clan clan = AlvoMexAPI.getInstance().getClan();
        assertEquals("Wolves", clan.getName());
        assertEquals(Arrays.asList("Steve"), clan.getMembers(Clan.Group.LEADER));
        assertEquals(Arrays.asList("Alex"), clan.getMembers(Clan.Group.MOD));
        assertEquals(1, lines("hidden").size());
        run(list);
        // Running the identical list again adds no hidden line.
        assertEquals(1, lines("hidden").size());

        setting("clan_chat", false);
        setting("private_chat", false);
        run("server CLAN | Alex: hi", "server PRIVAT ▏ Alex » hi");
        setting("clan_chat", true);
        setting("private_chat", true);
        run("server CLAN | Alex: da", "server PRIVAT ▏ Alex » da");
        // Lines sent while clan_chat and private_chat were off are the hidden entries after the
        // clan list; the next two lines are shown.
        assertEquals(Arrays.asList("CLAN | Alex: hi", "PRIVAT ▏ Alex » hi"), lines("hidden").subList(1, 3));
        assertTrue(saw("chat", "CLAN | Alex: da"));
        assertTrue(saw("chat", "PRIVAT ▏ Alex » da"));
    }

    @Test
    public void teamsLineStartsTheGameAndItsBedFalls() throws Exception {
        AlvoMexAPI.getInstance().setGame(null);
        run("header Rush", "server ---------------- Teams Blau: Alex, Bob");
        // The blue team line does not name the player, so no game starts. The red line names
        // Steve, which sets the team to RED.
        assertNull(AlvoMexAPI.getInstance().getGame());
        run("server ---------------- Teams Rot: Steve, Carl");
        assertEquals(Team.RED, AlvoMexAPI.getInstance().getGame().getTeam());
        assertEquals(GameType.RUSH, AlvoMexAPI.getInstance().getGame().getType());
        run("server Rush ▏ Das Bett von Team Blau wurde zerstört");
        // Only the destruction of the player's own team's bed clears hasBed.
        assertTrue(AlvoMexAPI.getInstance().getGame().hasBed());
        run("server Rush ▏ Das Bett von Team Rot wurde zerstört");
        assertFalse(AlvoMexAPI.getInstance().getGame().hasBed());
    }

    @Test
    public void clanWarLinesTrackTeamsBedsAndDeaths() throws Exception {
        run("sidebar Scores", "header ClanWar-Rush", "server ---------------- Teams Rot: Bob, Carl", "server ---------------- Teams Blau: Dave, Eve");
        assertNull(ave.A().f.Z().a(1));
        // The notice says the scoreboard is hidden while the clan-war overlay is active.
        assertTrue(saw("chat", "Das Scoreboard wurde versteckt bis die Runde zu Ende ist, da das CW-Overlay aktiviert ist."));
        ClanWar clanWar = player.getClanWar();
        run("server [CWRush] Bob wurde von Dave getötet", "server [CWRush] Das Bett von Team Rot wurde zerstört",
                "server [CWRush] Carl wurde von Eve getötet", "server [CWRush] Dave hat das Spiel verlassen");
        // Bob died while his bed still stood, so he stays alive. Carl died after the red bed fell,
        // and Dave left the game, so both count as out.
        assertTrue(clanWar.getPlayer("Bob").isAlive());
        assertFalse(clanWar.getPlayer("Carl").isAlive());
        assertFalse(clanWar.getPlayer("Dave").isAlive());
        assertTrue(clanWar.getPlayer("Eve").isAlive());
        assertFalse(clanWar.getTeamRed().hasBed());
        assertTrue(clanWar.getTeamBlue().hasBed());
    }

    @Test
    public void gameIdLinkIsCopiedAndKeptInTheReplayHistory() throws Exception {
        run("header BedWars", "server Replay ▏ Link zur GameId: http://game.rewinside.tv/abcd1234");
        // Under BedWars the full link goes to the system clipboard, and the replay history records
        // it with the header's game type.
        assertEquals("http://game.rewinside.tv/abcd1234", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        assertTrue(saw("chat", "Die GameId wurde in die Zwischenablage kopiert."));
        Replay replay = Replay.getReplays().get(Replay.getReplays().size() - 1);
        assertEquals("http://game.rewinside.tv/abcd1234", replay.getLink());
        assertEquals(GameType.BEDWARS, replay.getGameType());

        setting("copy_game_log", false);
        run("server Replay ▏ Link zur GameId: http://game.rewinside.tv/efgh5678");
        setting("copy_game_log", true);
        // With copy_game_log off, the clipboard gets only the id from the end of the link.
        assertEquals("efgh5678", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void permissionsComeFromTheServerElseTheirDefault() throws Exception {
        run("permission REFILL_FIX false", "permissions");
        // REFILL_FIX takes the value the server sent, while the other permissions keep their
        // defaults.
        assertTrue(lines("permission").containsAll(Arrays.asList("REFILL_FIX false", "IMPROVED_LAVA false", "ANIMATIONS true")));
    }
}
