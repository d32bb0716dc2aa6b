package unnamed;

import java.util.UUID;

import stubs.Recorder;

/**
 * Stand-in for the game's own player (Minecraft 1.8.9): chat lines it receives (a) and lines it
 * sends to the game server (e) go to the recorder.
 */
public class bew extends wn {

    public final wm bi = new wm();

    public bew(String name, UUID uuid) {
        super(name, uuid);
    }

    public void a(fa component) {
        String clicks = String.join(", ", component.clicks());
        Recorder.add("chat", component.d() + (clicks.isEmpty() ? "" : "  [click: " + clicks + "]"));
    }

    public void e(String message) {
        Recorder.add("sent", message);
    }
}
