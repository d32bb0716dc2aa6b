package unnamed;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import stubs.Recorder;

/**
 * Stand-in for the game client (Minecraft 1.8.9): the one client with its world, player, current
 * screen, font renderer, settings, display size and the player's login, plus the work scheduled
 * for its thread. The host runs that work (runScheduled) and puts the player into a world
 * (joinWorld).
 */
public class ave {

    private static ave instance;

    /** The world; null until the host joins one. */
    public bdb f;
    /** The player; null until the host joins a world. */
    public bew h;
    /** The current screen; null while playing. */
    public axu m;
    public avh t = new avh();
    public avn k = new avn();
    /** Display width and height. */
    public int d = 854;
    public int e = 480;

    private final avm login;
    private final bmj textureManager = new bmj();
    private final bpz soundHandler = new bpz();
    private final biu renderManager = new biu(k);
    private final bjh itemRenderer = new bjh();
    private final Queue<Runnable> scheduled = new ConcurrentLinkedQueue<>();

    public ave(avm login) {
        this.login = login;
        instance = this;
    }

    public static ave A() {
        if (instance == null) {
            new ave(new avm("Steve", UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes())));
        }
        return instance;
    }

    /** Shows a screen: the old one is closed, the new one becomes current and is laid out. */
    public void a(axu screen) {
        if (m != null) {
            m.m();
        }
        m = screen;
        Recorder.add("screen", screen == null ? "none" : screen.getClass().getName());
        if (screen != null) {
            avr resolution = new avr(this);
            screen.a(this, resolution.a(), resolution.b());
        }
    }

    /** Work for the client thread; it runs when the host calls runScheduled. */
    public void a(Runnable runnable) {
        scheduled.add(runnable);
    }

    public void runScheduled() {
        Runnable runnable;
        while ((runnable = scheduled.poll()) != null) {
            runnable.run();
        }
    }

    public void joinWorld() {
        f = new bdb();
        h = new bew(login.c(), login.e().getId());
        f.j.add(h);
    }

    public avm L() {
        return login;
    }

    public bmj P() {
        return textureManager;
    }

    public bpz W() {
        return soundHandler;
    }

    public biu af() {
        return renderManager;
    }

    public bjh ag() {
        return itemRenderer;
    }
}
