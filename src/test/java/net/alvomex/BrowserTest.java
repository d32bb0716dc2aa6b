/*
 * UI tests for the browser screen, driven through TestGame's scripted input. Each test starts the
 * game, leaves the current screen, opens the browser and clicks at fixed screen coordinates. It
 * then checks the drawn text, the screen name, the chat service's log or the saved config. The
 * coordinates fit only TestGame's window layout, so moving anything in the browser means updating
 * them here.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.clickButton;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.screen;
import static net.alvomex.TestGame.screenName;
import static net.alvomex.TestGame.serviceLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 41: the RSS-Browser tab with its pages, icons and colour picker.
 */
public class BrowserTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
        // Every test therefore begins on the browser's menu page.
        run("esc", "open RSS-Browser", "click 44 32");
    }

    /**
     * Matches substrings of any drawn line, so a text drawn as part of a longer line also counts.
     */
    private static boolean drawn(String text) {
        return screen().stream().anyMatch(line -> line.contains(text));
    }

    @Test
    public void pagesShowTheClanThePartyAndTheGlobalChat() throws Exception {
        assertEquals("GuiBrowser", screenName());
        assertTrue(drawn("Menu") && drawn("Clan") && drawn("Party") && drawn("Global Chat"));

        // Clearing the clan first makes the clan page show its no-clan text, whatever an earlier
        // test left behind.
        AlvoMexAPI.getInstance().setClan(null);
        run("click 427 250");
        assertTrue(drawn("Du bist in keinem Clan") && drawn("https://www.portal.example/clan/"));
        TestGame.chatService.command("clan Steve Wolves Steve:LEADER Alex:MOD");
        // The clan arrives asynchronously from the chat service, so the test waits for it before
        // checking the page.
        await("the clan", () -> AlvoMexAPI.getInstance().isInClan());
        assertTrue(drawn("Leader") && drawn("Steve") && drawn("Mod") && drawn("Alex"));

        LabyAlvoMex.getLabyMod().setParty(null);
        run("click 44 32", "click 427 290");
        assertTrue(drawn("Du bist in keiner Party"));
        // The party page is filled from a server join and server chat lines, not from a packet.
        run("join gamenet.example", "server Party ▏ Steve ist der Party beigetreten", "server     ★Alex's Party ★", "server     → Bob");
        assertTrue(drawn("Mitglieder") && drawn("Alex") && drawn("Bob"));

        // Types into the global chat page and sends with enter. The test then waits both for the
        // service's log and for the message to appear on the page.
        run("click 11 33", "click 427 330", "click 200 435", "type hallo browser", "enter");
        await("the message", () -> serviceLogged("global chat from Steve: hallo browser"));
        await("the message on the page", () -> drawn("Steve: hallo browser"));
        run("click 28 33");
        assertTrue(drawn("Menu"));
    }

    @Test
    public void colourPickerSavesTheColours() throws Exception {
        run("click 25 455");
        assertEquals("GuiColor", screenName());
        assertTrue(drawn("Wähle eine Farbe aus"));
        // Picking a point and pressing Done saves the two colours in the config as dash-separated
        // RGB triples under the start and end keys.
        run("click 360 260");
        clickButton("Done");
        assertEquals("GuiBrowser", screenName());
        assertEquals("191-61-61", AlvoMex.getInstance().getConfig().get("browser_color_start").getAsString());
        assertEquals("154-19-29", AlvoMex.getInstance().getConfig().get("browser_color_end").getAsString());
        run("click 25 455");
        // Default resets the colours, and after Done the config's start colour is white.
        clickButton("Default");
        clickButton("Done");
        assertEquals("255-255-255", AlvoMex.getInstance().getConfig().get("browser_color_start").getAsString());
    }
}
