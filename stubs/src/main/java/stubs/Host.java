package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.labymod.api.LabyModAddon;
import net.labymod.api.permissions.Permissions;
import net.labymod.gui.elements.Tabs;
import net.labymod.labyconnect.user.ChatUser;
import net.labymod.main.LabyMod;

import com.mojang.authlib.GameProfile;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import unnamed.auk;
import unnamed.auo;
import unnamed.ave;
import unnamed.avm;
import unnamed.axu;
import unnamed.wn;

/**
 * Stand-in for LabyMod's start of the add-on, as a console program: it loads the main class that
 * addon.json names (onEnable, loadConfig, fillSettings) into the game stand-in, then turns each
 * console line into what the player, the game server or LabyMod does. README lists the lines.
 */
public class Host {

    private final ave minecraft;
    private final LabyMod labyMod = LabyMod.getInstance();
    private auk sidebar;
    private int mouseX;
    private int mouseY;

    public Host(String name, UUID uuid) {
        this.minecraft = new ave(new avm(name, uuid));
        this.minecraft.joinWorld();
    }

    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Steve";
        Host host = new Host(name, args.length > 1 ? UUID.fromString(args[1]) : offlineUuid(name));
        Recorder.setPrint(true);
        host.load();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null) {
            try {
                host.execute(line.startsWith("server ") ? line : line.trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        System.exit(0);
    }

    /** Loads the add-on as LabyMod does. */
    public LabyModAddon load() throws Exception {
        JsonObject manifest;
        // LabyMod reads addon.json out of each add-on jar in its addons folder, but here the one
        // manifest on the class path is read, so only a single add-on is loaded.
        try (InputStreamReader reader = new InputStreamReader(Host.class.getResourceAsStream("/addon.json"), StandardCharsets.UTF_8)) {
            manifest = new JsonParser().parse(reader).getAsJsonObject();
        }
        LabyModAddon addon = (LabyModAddon) Class.forName(manifest.get("mainClass").getAsString()).newInstance();
        addon.init(manifest.get("name").getAsString());
        addon.onEnable();
        addon.loadConfig();
        addon.getSubSettings().forEach(element -> Recorder.add("settings", element.getDisplayName()));
        return addon;
    }

    /** One console line. */
    public void execute(String line) throws Exception {
        minecraft.runScheduled();
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" ");
        if (line.startsWith("*") || line.startsWith("/")) {
            labyMod.sendChat(line);
        } else {
            switch (words[0]) {
                case "chat":
                    labyMod.sendChat(rest);
                    break;
                case "server":
                    labyMod.receiveChat(codes(rest.replace("\\n", "\n")));
                    break;
                case "header":
                    labyMod.receiveTabHeader(codes(rest));
                    break;
                case "join":
                    labyMod.joinServer(rest);
                    break;
                case "quit":
                    labyMod.quitServer();
                    break;
                case "player":
                    wn player = new wn(args[0], offlineUuid(args[0]));
                    player.setDisplayName(args.length > 1 ? codes(rest.substring(args[0].length() + 1)) : args[0]);
                    player.s = minecraft.f.j.size();
                    minecraft.f.j.add(player);
                    break;
                case "sidebar":
                    auo scoreboard = minecraft.f.Z();
                    sidebar = scoreboard.objective(codes(rest));
                    scoreboard.a(1, sidebar);
                    break;
                case "score":
                    minecraft.f.Z().setScore(sidebar, codes(rest.substring(args[0].length() + 1)), Integer.parseInt(args[0]));
                    break;
                case "hold":
                case "unhold":
                    boolean down = words[0].equals("hold");
                    if (rest.equals("tab")) {
                        minecraft.t.al.pressed = down;
                    } else {
                        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, down);
                    }
                    break;
                case "friend":
                    labyMod.getLabyConnect().addFriend(new ChatUser(new GameProfile(offlineUuid(args[0]), args[0]), true, args[1]));
                    break;
                case "permission":
                    labyMod.getServerManager().getPermissionMap().put(Permissions.Permission.valueOf(args[0]), Boolean.valueOf(args[1]));
                    break;
                case "permissions":
                    for (Permissions.Permission permission : Permissions.Permission.values()) {
                        Recorder.add("permission", permission + " " + labyMod.isAllowed(permission));
                    }
                    break;
                case "frame":
                    labyMod.renderHud();
                    print(minecraft.k.takeDrawn());
                    break;
                case "open":
                    Tabs.open(rest);
                    break;
                case "click":
                case "release":
                    mouse(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0,
                            words[0].equals("click"), 0);
                    break;
                case "drag":
                    mouse(Integer.parseInt(args[0]), Integer.parseInt(args[1]), -1, false, 0);
                    break;
                case "wheel":
                    mouse(mouseX, mouseY, -1, false, Integer.parseInt(rest));
                    break;
                case "type":
                    for (char character : rest.toCharArray()) {
                        key(character, 0);
                    }
                    break;
                case "key":
                    key((char) 0, Integer.parseInt(rest));
                    break;
                case "enter":
                    key('\r', Keyboard.KEY_RETURN);
                    break;
                case "esc":
                    key((char) 0, 1);
                    break;
                case "tick":
                    if (minecraft.m != null) {
                        minecraft.m.e();
                    }
                    break;
                case "screen":
                    Recorder.add("screen", minecraft.m == null ? "none" : minecraft.m.getClass().getName());
                    print(screen());
                    break;
                case "exit":
                    System.exit(0);
                    break;
                case "":
                    break;
                default:
                    Recorder.add("host", "unknown line: " + line);
            }
        }
        minecraft.runScheduled();
    }

    /** Draws the current screen at the mouse and returns what it drew. */
    public List<String> screen() {
        minecraft.k.takeDrawn();
        if (minecraft.m != null) {
            minecraft.m.a(mouseX, mouseY, 0);
        }
        return minecraft.k.takeDrawn();
    }

    private void mouse(int x, int y, int button, boolean pressed, int wheel) throws Exception {
        mouseX = x;
        mouseY = y;
        axu screen = minecraft.m;
        if (screen != null) {
            // The game draws a frame before it handles input; the screens' hover state comes from it.
            screen.a(x, y, 0);
            minecraft.k.takeDrawn();
            Mouse.setEvent(x, y, button, pressed, wheel);
            screen.k();
        }
    }

    private void key(char character, int key) throws Exception {
        if (minecraft.m != null) {
            Keyboard.setEvent(character, key);
            minecraft.m.l();
        }
    }

    private static String codes(String text) {
        return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }

    private static void print(List<String> drawn) {
        drawn.forEach(text -> Recorder.add("draw", text));
    }
}
