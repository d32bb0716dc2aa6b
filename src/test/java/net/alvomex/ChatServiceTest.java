/*
 * Tests that messages the chat service sends by itself reach the player. The test drives the
 * service through its operator commands and waits for chat lines or for the API's state to change.
 * The improvement test sends two packets, reads the numbers the service assigned from its log, and
 * sends status updates back under those numbers.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.awaitLine;
import static org.junit.Assert.assertEquals;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.packet.PacketImprovement;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.Improvement;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 42: what the chat service sends on its own.
 */
public class ChatServiceTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
    }

    private static void operator(String line) {
        TestGame.chatService.command(line);
    }

    @Test
    public void messagesBroadcastsNewsAndClanInfoReachThePlayer() throws Exception {
        operator("msg Steve Alex hallo du");
        // The private message line shows the sender, then the receiver, then the text.
        awaitLine("chat", "» Nachricht | Alex ->Steve »hallo du");
        operator("info all Wartung um 20 Uhr");
        awaitLine("chat", "Wartung um 20 Uhr");
        operator("broadcast Neue Version");
        awaitLine("chat", "» Server | Neue Version");
        operator("news GarlaRo|18.12.2026|Neu|Text|https://www.portal.example/news/2");
        await("the news", () -> AlvoMexAPI.getInstance().getNews().stream().anyMatch(news -> news.getTitle().equals("Neu")));
        operator("clan Steve Bears Steve:CO_LEADER Alex:TRIAL");
        // The test waits for the clan's name as well, since a clan from an earlier test may
        // already be set.
        await("the clan", () -> AlvoMexAPI.getInstance().isInClan() && AlvoMexAPI.getInstance().getClan().getName().equals("Bears"));
        // Only the member sent with TRIAL is expected in that group.
        assertEquals(Arrays.asList("Alex"), AlvoMexAPI.getInstance().getClan().getMembers(Clan.Group.TRIAL));
    }

    @Test
    public void bugAndIdeaStatusGoesToTheirAuthor() throws Exception {
        List<String> log = TestGame.chatService.getLog();
        // The log size before sending marks where the new entries start. The test relies on the
        // idea landing at before and the bug at before + 1.
        int before = log.size();
        AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketImprovement(Improvement.IDEA, "Mehr Farben", "GUI", "bitte!n!n"));
        AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketImprovement(Improvement.BUG, "Absturz", "Chat", "oft!n!n"));
        await("the bug and the idea", () -> log.size() >= before + 2);
        // The status is sent with a colour code, and the expected chat line shows the status text
        // without it.
        operator("idea " + number(log.get(before)) + " &aUmgesetzt");
        awaitLine("chat", "» Idee | Der Status deiner Idee \"Mehr Farben\" wurde zu Umgesetzt geändert.");
        operator("bug " + number(log.get(before + 1)) + " &cAbgelehnt");
        awaitLine("chat", "» Bug | Der Status deines Bug-Reports \"Absturz\" wurde zu Abgelehnt geändert.");
    }

    /** The number the service gave an improvement, from its log line ("IDEA #3 from ..."). */
    private static int number(String logLine) {
        // For "IDEA #3 from ...", '#' is at index 5 and the next space at 7, so substring(6, 7)
        // gives "3".
        return Integer.parseInt(logLine.substring(logLine.indexOf('#') + 1, logLine.indexOf(' ', logLine.indexOf('#'))));
    }
}
