/*
 * Runs a second game in its own JVM as player Alex, types console lines into it and checks what it
 * leaves behind after it exits. The setup starts the shared test services, starts the stubs Host
 * process in a fresh directory, waits for its login, writes a join, a chatlog line, a replay line
 * and exit to its standard input, and waits for the process to end. Both tests then only read the
 * service log and the files in that directory, so they depend on the setup having finished.
 */
package net.alvomex;

import static net.alvomex.TestGame.await;
import static net.alvomex.TestGame.serviceLogged;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Host;

/**
 * Jobs 2 and 3 at exit: a second game (player Alex, in target/work/exit) is started with the
 * console host, gets a chatlog and a game id, and exits.
 */
public class ExitTest {

    /**
     * A relative path, so the child process and the file checks share the test's working
     * directory.
     */
    private static final File DIR = new File("exit");

    @BeforeClass
    public static void playAndExit() throws Exception {
        TestGame.start();
        // The directory is emptied first so that a replays.txt or updater marker from an earlier
        // run cannot satisfy the assertions.
        TestGame.deleteTree(DIR);
        DIR.mkdirs();
        // The child JVM gets the stubs hosts file and trust store, so its host lookups and TLS
        // connections go to the test services; stdout and stderr both end up in output.txt.
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djdk.net.hosts.file=" + new File(TestGame.STUBS, "hosts").getAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + new File(TestGame.STUBS, "web.p12").getAbsolutePath(),
                "-Djavax.net.ssl.trustStorePassword=changeit",
                "-cp", System.getProperty("java.class.path"), Host.class.getName(), "Alex")
                .directory(DIR).redirectErrorStream(true).redirectOutput(new File(DIR, "output.txt")).start();
        // The commands are written only after the service has logged Alex's login, so they reach a
        // client that is already connected.
        await("Alex's login", () -> serviceLogged("login of Alex"));
        // Closing the writer at the end of the block also closes the child's standard input after
        // the exit line.
        try (Writer input = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            input.write("join gamenet.example\n"
                    + "server Report ▏ ChatLog erstellt: https://chatlog.example/exit1\n"
                    + "server Replay ▏ Link zur GameId: http://game.rewinside.tv/exit1234\n"
                    + "exit\n");
        }
        // waitFor returns false after 20 seconds if the game is still running, which fails the
        // whole class.
        assertTrue(game.waitFor(20, TimeUnit.SECONDS));
    }

    @Test
    public void exitSendsUnsentChatlogsAndDisconnectAndSavesReplays() throws Exception {
        // Only the link came from the chat line, so user and trigger are reported as Unknown, with
        // Alex as reporter.
        await("the chatlog", () -> serviceLogged("chatlog from Alex: user Unknown, link https://chatlog.example/exit1, trigger Unknown, reporter Alex"));
        await("the disconnect", () -> serviceLogged("disconnect from Alex"));
        String replays = new String(Files.readAllBytes(new File(DIR, "config/rss/replays.txt").toPath()), StandardCharsets.UTF_8);
        // Saved entries are fields joined by %-#-%: the game link comes first and the last field
        // is LOBBY, because no header line was sent.
        assertTrue(replays, replays.startsWith("http://game.rewinside.tv/exit1234%-#-%"));
        assertTrue(replays, replays.trim().endsWith("%-#-%LOBBY"));
    }

    @Test
    public void exitStartsTheDownloadedUpdater() throws Exception {
        await("the updater", () -> new File(DIR, "updater-started.txt").exists());
    }
}
