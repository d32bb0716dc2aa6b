/*
 * Drives the in-process game through TestGame.run commands, renders single frames and checks the
 * text the Recorder saw drawn. Every test starts from a reset state: no game, clan war, nick or
 * party, and a fresh join. Each assertion reads only the draw lines of the last frame() call,
 * because frame() clears the Recorder before it renders.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.lines;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.saw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.chat.Violation;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import stubs.Recorder;
import unnamed.auk;
import unnamed.ave;

/**
 * Jobs 28-31: what a HUD frame draws, and the chatlog reminder.
 */
public class HudTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
        // The API and mod objects are shared by every test class in the run, so state left by
        // earlier tests is cleared here.
        AlvoMexAPI.getInstance().setGame(null);
        AlvoMexAPI.getInstance().getAlvoMexPlayer().setClanWar(null);
        AlvoMexAPI.getInstance().getAlvoMexPlayer().setNicked(false);
        LabyAlvoMex.getLabyMod().setParty(null);
        // esc closes any open screen, and quit followed by join restarts the per-server state.
        run("esc", "quit", "join gamenet.example");
        // Drops the lines recorded while joining, so tests see only their own output.
        Recorder.clear();
    }

    private static void frame() throws Exception {
        Recorder.clear();
        run("frame");
    }

    @Test
    public void modulesShowOnlyWhenTheirRuleSays() throws Exception {
        frame();
        assertTrue(saw("draw", "Coins: 0"));
        // With no header, the coins module is the only one drawn; bed, team, ingot and nick
        // modules need a game or a nick.
        assertFalse(saw("draw", "Bed:") || saw("draw", "Team:") || saw("draw", "Ingot") || saw("draw", "Nick:"));

        // The team listing that contains the player switches the game to BedWars and gives the
        // team Blau, which turns on the bed, team and ingot modules.
        run("header BedWars", "server ---------------- Teams Blau: Steve, Alex");
        frame();
        assertTrue(lines("draw").toString(), saw("draw", "Bed: ✔") && saw("draw", "Team: Blau"));
        assertTrue(saw("draw", "Gold Ingot") && saw("draw", "Iron Ingot"));
        // The bed-destroyed message for the player's own team flips the mark to ✘, and the nick
        // message makes the Nick module appear.
        run("server BedWars ▏ Das Bett von Team Blau wurde zerstört", "server Nick ▏ Du heißt nun Foo.");
        frame();
        assertTrue(saw("draw", "Bed: ✘") && saw("draw", "Nick: Foo"));

        // In Rush the iron counter is drawn but the gold counter is not, and the new team listing
        // shows the bed as standing again.
        run("header Rush", "server ---------------- Teams Rot: Steve");
        frame();
        assertTrue(saw("draw", "Iron Ingot") && saw("draw", "Bed: ✔"));
        assertFalse(saw("draw", "Gold Ingot"));

        // In BridgeBuilders the sidebar scores feed the module: of the three scores only "Team Rot
        // 5" is drawn, and the iron counter goes away.
        run("header BridgeBuilders", "sidebar BB", "score 5 Team Rot", "score 103 Team Blau", "score 2 #Zeit");
        frame();
        assertTrue(saw("draw", "Team Rot 5"));
        assertFalse(saw("draw", "Team Blau") || saw("draw", "#Zeit") || saw("draw", "Iron Ingot"));
    }

    @Test
    public void tagsShowThePartyAndTheRankOverPlayers() throws Exception {
        // A party join message and the party header line set up the party, and "player Alex" adds
        // Alex as a player near the local one.
        run("header BedWars", "player Alex", "server Party ▏ Steve ist der Party beigetreten", "server     ★Alex's Party ★");
        frame();
        // The rank tag shows up only after a later frame, so the check draws again on each poll;
        // the checked exception is wrapped because the lambda cannot throw it.
        await("Alex's rank tag", () -> {
            try {
                frame();
            } catch (Exception exception) {
                throw new IllegalStateException(exception);
            }
            return saw("draw", "Admin| ADM");
        });
        assertTrue(saw("draw", "Party"));

        SettingsManager.getSetting("party_tags").toSettingBoolean().value = false;
        frame();
        // The setting is put back before the assertion, so a failure cannot leave party tags off
        // for later tests.
        SettingsManager.getSetting("party_tags").toSettingBoolean().value = true;
        assertFalse(saw("draw", "Party"));
        // In CrimeTime the rank tag is no longer drawn.
        run("header CrimeTime");
        frame();
        assertFalse(saw("draw", "Admin| ADM"));
    }

    @Test
    public void sidebarHidesWhileThePlayerListIsOpenOnTheSupportedServer() throws Exception {
        run("sidebar Scores");
        // The object this chain returns for 1 is stored, so the test can check that the same one
        // comes back once tab is released.
        auk sidebar = ave.A().f.Z().a(1);
        run("hold tab", "frame");
        assertNull(ave.A().f.Z().a(1));
        run("unhold tab", "frame");
        assertEquals(sidebar, ave.A().f.Z().a(1));

        // On a server other than gamenet.example, holding tab leaves the object in place.
        run("quit", "join other.example", "hold tab", "frame", "unhold tab");
        assertNotNull(ave.A().f.Z().a(1));
    }

    @Test
    public void clanWarOverlayDrawsTimeTeamsHeadsAndBeds() throws Exception {
        // Only requests made after this point are checked for head downloads.
        int requests = TestGame.web.getRequests().size();
        run("header ClanWar-Rush", "server ---------------- Teams Rot: Steve, Alex", "server ---------------- Teams Blau: Bob, Carl",
                "server [CWRush] Das Bett von Team Blau wurde zerstört", "server [CWRush] Bob wurde von Steve getötet");
        frame();
        // A draw at y 8 holding two possibly negative numbers split by a colon is the clan war
        // timer.
        assertTrue(lines("draw").toString(), lines("draw").stream().anyMatch(line -> line.matches("\\d+,8 -?\\d+:-?\\d+")));
        assertTrue(saw("draw", "Bob (Dead)") && saw("draw", "Carl") && saw("draw", "Alex"));
        await("the heads", () -> TestGame.web.getRequests().subList(requests, TestGame.web.getRequests().size())
                .containsAll(Arrays.asList("GET minotar.net/helm/Steve/16.png", "GET minotar.net/helm/Alex/16.png")));
        // Exactly two textures are drawn for this state, compared as their recorded position and
        // size lines.
        assertEquals(Arrays.asList("687,46 35,0", "587,46 0,35"), lines("texture"));
    }

    @Test
    public void chatlogReminderComesEveryFifteenMinutesWhileChatlogsAreOpen() throws Exception {
        AlvoMexAPI.getInstance().getChatlogs().clear();
        // With no open chatlogs, running the repeating tasks with 15 produces no toast; the same
        // call with one chatlog produces exactly one toast that gives the count.
        TestGame.runRepeatingTasks(15);
        assertEquals(0, lines("toast").size());
        AlvoMexAPI.getInstance().getChatlogs().add(new Chatlog("Alex", "https://chatlog.example/r1", "noob", new Date(), Violation.HARD));
        TestGame.runRepeatingTasks(15);
        assertEquals(Arrays.asList("Chatlogs: Hey, es sind noch 1 Chatlogs offen. Schau sie dir an!"), lines("toast"));
    }
}
