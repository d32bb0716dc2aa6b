package net.alvomex;

import static org.junit.Assert.fail;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.LoginUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.ChatService;
import stubs.Host;
import stubs.Recorder;
import stubs.WebHosts;
import unnamed.ave;
import unnamed.avs;

/**
 * The add-on as the tests meet it: loaded once per JVM by the console host in target/work, with
 * the web and chat service stand-ins running, and logged in to the chat service.
 */
public final class TestGame {

    public static final File STUBS = new File(System.getProperty("stubs.dir"));
    public static WebHosts web;
    public static ChatService chatService;
    private static Host host;
    private static boolean chatServiceRunning;

    private TestGame() {
    }

    /** Loads the add-on on first use, logs it in, and clears what the player saw so far. */
    public static synchronized Host start() throws Exception {
        if (host == null) {
            deleteTree(new File("config"));
            deleteTree(new File("LabyMod"));
            web = new WebHosts(STUBS);
            web.start(80, 443);
            startChatService();
            host = new Host("Steve", Host.offlineUuid("Steve"));
            host.load();
        }
        loggedIn();
        Recorder.clear();
        return host;
    }

    public static void run(String... lines) throws Exception {
        for (String line : lines) {
            host.execute(line);
        }
    }

    /** The lines of one kind the player saw, without § codes. */
    public static List<String> lines(String kind) {
        return Recorder.get(kind).stream().map(Recorder::strip).collect(Collectors.toList());
    }

    public static boolean saw(String kind, String part) {
        return lines(kind).stream().anyMatch(line -> line.contains(part));
    }

    public static void await(String what, BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
            host.execute("");
        }
    }

    public static void awaitLine(String kind, String part) throws Exception {
        await(kind + " line with " + part + " in " + lines(kind), () -> saw(kind, part));
    }

    public static void loggedIn() throws Exception {
        if (!chatServiceRunning) {
            startChatService();
        }
        if (!AlvoMexAPI.getInstance().isRegistered()) {
            // a refused login leaves its channel open; connect closes it and ends its group first
            AlvoMexAPI.getInstance().getConnection().connect();
        }
        await("the login", () -> AlvoMexAPI.getInstance().isRegistered());
    }

    public static void startChatService() throws Exception {
        chatService = new ChatService(STUBS);
        chatService.start(3306);
        chatServiceRunning = true;
    }

    public static void stopChatService() {
        chatService.stop();
        chatServiceRunning = false;
    }

    public static boolean serviceLogged(String part) {
        return chatService.getLog().stream().anyMatch(line -> line.contains(part));
    }

    public static long logins() {
        return chatService.getLog().stream().filter(line -> line.startsWith("login of Steve")).count();
    }

    /** What the current screen draws, as "x,y text" lines without § codes. */
    public static List<String> screen() {
        return host.screen().stream().map(Recorder::strip).collect(Collectors.toList());
    }

    public static String screenName() {
        return ave.A().m == null ? "none" : ave.A().m.getClass().getSimpleName();
    }

    /** Where the current screen draws a text, as x and y. */
    public static int[] position(String text) {
        for (String line : screen()) {
            if (line.substring(line.indexOf(' ') + 1).contains(text)) {
                String[] xy = line.substring(0, line.indexOf(' ')).split(",");
                return new int[]{Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
            }
        }
        throw new AssertionError("No " + text + " on " + screenName() + ": " + screen());
    }

    /** Clicks where the current screen draws a text. */
    public static void click(String text) throws Exception {
        int[] at = position(text);
        run("click " + (at[0] + 2) + " " + (at[1] + 2));
    }

    /** Draws the current screen until it is the named one. */
    public static void awaitScreen(String name) throws Exception {
        await("screen " + name + " (is " + screenName() + ")", () -> {
            screen();
            return screenName().equals(name);
        });
    }

    /** Clicks the middle of the current screen's button with this label. */
    public static void clickButton(String label) throws Exception {
        for (avs button : new ArrayList<>(ave.A().m.n)) {
            if (label.equals(Recorder.strip(button.j))) {
                run("click " + (button.h + button.f / 2) + " " + (button.i + button.g / 2));
                return;
            }
        }
        throw new AssertionError("No button " + label + " on " + screenName());
    }

    /** Clicks Logout on GuiMod; the login button then waits 5 s after the last try. */
    public static void logout() throws Exception {
        clickButton("Logout");
        awaitLine("chat", "Die Verbindung zum Server wurde unterbrochen.");
        Thread.sleep(Math.max(0, LoginUtils.getInstance().getDelay() + 3100 - System.currentTimeMillis()));
    }

    /** Opens the support menu's screen behind a button, from the Rewinside-Support tab. */
    public static void openSupportScreen(String button) throws Exception {
        Layouts.getInstance().setCurrentScreen(null);
        run("open Rewinside-Support");
        if (!screenName().equals("GuiSupport")) {
            clickButton("ServerSup");
        }
        clickButton(button);
    }

    /**
     * Runs now, on the test's thread, the add-on's repeating tasks of one period (as their
     * scheduler would when the period is over); they keep their schedule.
     */
    public static void runRepeatingTasks(long minutes) throws Exception {
        Field target = Thread.class.getDeclaredField("target");
        target.setAccessible(true);
        Set<ScheduledThreadPoolExecutor> executors = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Object worker = target.get(thread);
            if (worker != null && worker.getClass().getName().equals("java.util.concurrent.ThreadPoolExecutor$Worker")) {
                Field outer = worker.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                if (outer.get(worker) instanceof ScheduledThreadPoolExecutor) {
                    executors.add((ScheduledThreadPoolExecutor) outer.get(worker));
                }
            }
        }
        for (ScheduledThreadPoolExecutor executor : executors) {
            for (Runnable task : new ArrayList<>(executor.getQueue())) {
                Field period = task.getClass().getDeclaredField("period");
                period.setAccessible(true);
                if ((long) period.get(task) == TimeUnit.MINUTES.toNanos(minutes) && executor.remove(task)) {
                    task.run();
                }
            }
        }
    }

    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
