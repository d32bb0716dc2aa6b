package stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Stand-in support (not part of the game or LabyMod): what the player would see or what leaves
 * the client (chat shown, lines sent to the game server, toasts, status updates, web pages opened,
 * screen changes), one marked line each. The console host prints it; tests read it.
 */
public final class Recorder {

    private static final List<String[]> LINES = new CopyOnWriteArrayList<>();
    private static volatile boolean print;

    private Recorder() {
    }

    public static void add(String kind, String text) {
        LINES.add(new String[]{kind, text});
        if (print) {
            System.out.println("[" + kind + "] " + strip(text));
        }
    }

    /** Every line of one kind, in order, as it was recorded (with its § codes). */
    public static List<String> get(String kind) {
        return LINES.stream().filter(line -> line[0].equals(kind)).map(line -> line[1]).collect(Collectors.toList());
    }

    public static void clear() {
        LINES.clear();
    }

    public static void setPrint(boolean print) {
        Recorder.print = print;
    }

    public static String strip(String text) {
        return text == null ? null : text.replaceAll("§.", "");
    }
}
