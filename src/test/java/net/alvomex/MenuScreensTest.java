/*
 * Covers the mod's main screen and its news and layouts, the support menu that leads to every list
 * screen, the bug and idea forms, the login screen and the statistics. Each test opens the main
 * screen through the "open Rewinside-Support" command, clicks at fixed coordinates or on labelled
 * buttons, and checks screenName(), the drawn text or what the test service logged. Data a test
 * adds to shared API lists is removed before the test ends.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.awaitScreen;
import static net.alvomex.TestGame.click;
import static net.alvomex.TestGame.clickButton;
import static net.alvomex.TestGame.run;
import static net.alvomex.TestGame.screen;
import static net.alvomex.TestGame.screenName;
import static net.alvomex.TestGame.serviceLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.protocol.packet.PacketRegistry;
import de.garlaro.alvomex.api.statistics.Statistics;
import de.garlaro.alvomex.api.utils.News;
import de.garlaro.alvomex.api.utils.Version;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import net.alvomex.gui.GuiMod;
import net.alvomex.protocol.PacketManager;

import org.junit.Before;
import org.junit.Test;

import stubs.Host;

/**
 * Jobs 32-34: GuiMod with its layouts, the support menu with the login, the statistics.
 */
public class MenuScreensTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
        // The static flag is reset and any screen closed, so every test opens the main screen from
        // the same state.
        GuiMod.opened = false;
        run("esc");
    }

    private static boolean drawn(String text) {
        return screen().stream().anyMatch(line -> line.contains(text));
    }

    @Test
    public void guiModShowsNewsOpensTheirLinkAndSwitchesLayouts() throws Exception {
        run("open Rewinside-Support");
        assertEquals("GuiMod", screenName());
        // The first news entry is drawn with its author and date, together with the local player's
        // name.
        assertTrue(drawn("Willkommen im Chat-Service") && drawn("GarlaRo - 17.12.2026") && drawn("Steve"));
        // Some line drawn at y 18 must hold a clock time in hh:mm:ss form.
        assertTrue(screen().stream().anyMatch(line -> line.matches("\\d+,18 \\d\\d:\\d\\d:\\d\\d")));
        // Clicking a news entry opens the yes/no dialog with the entry's link, and No returns to
        // the main screen.
        run("click 427 120");
        assertEquals("awy", screenName());
        assertTrue(drawn("https://www.portal.example/news/1"));
        clickButton("No");
        assertEquals("GuiMod", screenName());
        // The clicks at y 50 switch layouts: x 427 shows the notification layout, x 477 the idea
        // and bug entries, and x 377 the news again.
        run("click 427 50");
        assertTrue(drawn("Notification"));
        run("click 477 50");
        assertTrue(drawn("Idea") && drawn("Bug"));
        run("click 377 50");
        assertTrue(drawn("Willkommen im Chat-Service"));

        List<News> news = AlvoMexAPI.getInstance().getNews();
        // Six more entries make the list long enough to scroll; after five wheel steps a click at
        // y 55 lands under the header and must open nothing.
        for (int i = 0; i < 6; i++) {
            news.add(new News("GarlaRo", "17.12.2026", "Mehr " + i, "Text", "https://www.portal.example/news/more"));
        }
        screen();
        run("wheel -1", "wheel -1", "wheel -1", "wheel -1", "wheel -1", "click 427 55");
        assertEquals("an entry under the header is not opened", "GuiMod", screenName());
        assertTrue(drawn("Notification"));
        // The six added entries are removed so later tests see the original news.
        news.subList(news.size() - 6, news.size()).clear();
        run("click 377 50");
        clickButton("ServerSup");
        assertEquals("GuiSupport", screenName());
    }

    @Test
    public void newsAuthorHeadIsFetched() throws Exception {
        run("open Rewinside-Support");
        await("the author's head", () -> {
            // The head download starts from drawing, so each poll draws the screen again until the
            // request shows up.
            screen();
            return TestGame.web.getRequests().contains("GET minotar.net/helm/GarlaRo/16.png");
        });
    }

    @Test
    public void bugScreenSendsTheBugOrNamesTheMissingFields() throws Exception {
        run("open Rewinside-Support", "click 477 50", "click 427 170");
        assertEquals("GuiBug", screenName());
        // Sending with empty fields keeps the form open and shows the incomplete-fields message.
        clickButton("Send");
        assertTrue(drawn("Es sind noch nicht alle Felder ausgefüllt!"));
        run("click 400 70", "type Absturz", "click 400 115", "type Chat", "click 400 210", "type beim Laden");
        clickButton("Send");
        assertEquals("GuiMod", screenName());
        // The service logs the title, the category in brackets and the text in this order.
        await("the bug", () -> serviceLogged("from Steve: Absturz [Chat] beim Laden!n!n"));

        run("click 477 50", "click 427 150");
        assertEquals("GuiIdea", screenName());
        // The idea form also refuses to send while only the title is filled in.
        run("click 400 70", "type Farben");
        clickButton("Send");
        assertTrue(drawn("Es sind noch nicht alle Felder ausgefüllt!"));
        run("click 400 115", "type Chat", "click 400 170", "type mehr Farben");
        clickButton("Send");
        await("the idea", () -> serviceLogged("from Steve: Farben [Chat] mehr Farben!n!n"));
    }

    @Test
    public void supportMenuOpensEveryScreen() throws Exception {
        // Each row holds the support button, the expected screen name and the button that leads
        // back; Settings closes with Done instead of < Back.
        String[][] screens = {{"Statistics", "GuiStatistics", "< Back"}, {"Chatlogs", "GuiChatlogs", "< Back"},
                {"Blocked Words", "GuiBlockedWords", "< Back"}, {"Replay History", "GuiReplayHistory", "< Back"},
                {"AutoChatlog Words", "GuiBlackWords", "< Back"}, {"Replacements", "GuiReplacements", "< Back"},
                {"Settings", "GuiSettings", "Done"}};
        run("open Rewinside-Support");
        clickButton("ServerSup");
        for (String[] screen : screens) {
            clickButton(screen[0]);
            assertEquals(screen[1], screenName());
            clickButton(screen[2]);
            assertEquals("GuiSupport", screenName());
        }
        clickButton("< Back");
        assertEquals("GuiMod", screenName());
    }

    @Test
    public void loginFromTheSupportMenuShowsProgressThenGuiMod() throws Exception {
        run("open Rewinside-Support");
        // After logging out, Login shows the login screen until the new login succeeds and the
        // main screen returns.
        TestGame.logout();
        clickButton("Login");
        assertEquals("GuiLogin", screenName());
        awaitScreen("GuiMod");
        assertTrue(AlvoMexAPI.getInstance().isRegistered());
    }

    @Test
    public void refusedLoginShowsTheServersAnswer() throws Exception {
        run("open Rewinside-Support");
        TestGame.logout();
        // A raw second client connects to the service and registers as Steve first, so the game's
        // own login is refused.
        try (Socket otherClient = new Socket("127.0.0.1", 3306)) {
            ByteBuf registry = Unpooled.buffer();
            registry.writeByte(PacketManager.getId(PacketRegistry.class));
            new PacketRegistry(Host.offlineUuid("Steve"), "Steve", Version.VERSION_1_1_3).write(new PacketBuf(registry));
            OutputStream output = otherClient.getOutputStream();
            // The frame is a 4-byte length followed by the packet id and body; with a 40-byte
            // packet, 44 bytes are written from the backing array.
            output.write(Unpooled.buffer().writeInt(registry.readableBytes()).writeBytes(registry).array(), 0, 4 + registry.writerIndex());
            output.flush();
            // Waits until the service has counted at least two logins, so the other client is
            // registered before the game tries.
            await("the other client", () -> TestGame.logins() >= 2);
            clickButton("Login");
            await("the refusal", () -> drawn("Du bist bereits mit einem") && drawn("Client angemeldet."));
            // The refusal text from the server is drawn together with the connection failure, and
            // the login screen stays open.
            assertTrue(drawn("Failed to connect to server"));
            assertEquals("GuiLogin", screenName());
        }
    }

    @Test
    public void statisticsOpenOneModeAtATime() throws Exception {
        TestGame.openSupportScreen("Statistics");
        List<String> rows = screen();
        for (Statistics statistics : AlvoMexAPI.getInstance().getStatistics()) {
            // The TrapSurvivalGames mode is drawn under its short name TrapSG.
            String name = statistics.getDisplayName().equals("TrapSurvivalGames") ? "TrapSG" : statistics.getDisplayName();
            assertTrue(name, rows.stream().anyMatch(line -> line.endsWith(name)));
        }
        // Clicking the first mode opens it and shows a hint; clicking the second opens that one
        // and closes the first, so only one mode is open at a time.
        run("click 100 175");
        assertTrue(drawn("Du musst den Modus"));
        assertTrue(AlvoMexAPI.getInstance().getStatistics().get(0).opened);
        run("click 100 196");
        assertFalse(AlvoMexAPI.getInstance().getStatistics().get(0).opened);
        assertTrue(AlvoMexAPI.getInstance().getStatistics().get(1).opened);
        clickButton("< Back");
    }
}
