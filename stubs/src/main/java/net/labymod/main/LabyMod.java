package net.labymod.main;

import com.mojang.authlib.GameProfile;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.labymod.api.LabyModAPI;
import net.labymod.api.events.MessageSendEvent;
import net.labymod.api.events.RenderEntityEvent;
import net.labymod.api.events.TabListEvent;
import net.labymod.api.permissions.Permissions;
import net.labymod.ingamegui.Module;
import net.labymod.labyconnect.user.ChatUser;
import net.labymod.servermanager.ChatDisplayAction;
import net.labymod.servermanager.Server;
import net.labymod.user.User;
import net.labymod.utils.Consumer;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.ServerData;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import stubs.Recorder;
import unnamed.ave;
import unnamed.bde;
import unnamed.fa;
import unnamed.jy;
import unnamed.wn;

/**
 * Stand-in for LabyMod 3 itself: its helpers (drawing, textures, toasts, users, LabyConnect,
 * permissions) and, as host side, what LabyMod does with the game: it offers typed chat to the
 * add-ons, picks the server support on a join and hands it the server's chat and tab-list lines,
 * and draws a HUD frame (Forge overlay event, modules, entity render events).
 */
public class LabyMod {

    private static final LabyMod INSTANCE = new LabyMod();
    private static final Settings SETTINGS = new Settings();

    private final LabyModAPI labyModAPI = new LabyModAPI();
    private final DrawUtils drawUtils = new DrawUtils();
    private final TextureUtils textureUtils = new TextureUtils();
    private final ServerManager serverManager = new ServerManager();
    private final GuiCustomAchievement guiCustomAchievement = new GuiCustomAchievement();
    private final UserManager userManager = new UserManager();
    private final LabyConnect labyConnect = new LabyConnect();
    private volatile ServerData currentServerData;
    private volatile Server currentServer;

    public static LabyMod getInstance() {
        return INSTANCE;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public LabyModAPI getLabyModAPI() {
        return labyModAPI;
    }

    public DrawUtils getDrawUtils() {
        return drawUtils;
    }

    public TextureUtils getTextureUtils() {
        return textureUtils;
    }

    public UUID getPlayerUUID() {
        return ave.A().L().e().getId();
    }

    public String getPlayerName() {
        return ave.A().L().c();
    }

    public ServerManager getServerManager() {
        return serverManager;
    }

    public GuiCustomAchievement getGuiCustomAchievement() {
        return guiCustomAchievement;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public LabyConnect getLabyConnect() {
        return labyConnect;
    }

    /** The joined server; null when not on a server. */
    public ServerData getCurrentServerData() {
        return currentServerData;
    }

    public void openWebpage(String url, boolean ask) {
        Recorder.add("web", url);
    }

    /** Host side: the player typed a chat line; what no add-on keeps goes to the game server. */
    public void sendChat(String message) {
        boolean kept = false;
        for (MessageSendEvent listener : labyModAPI.getEventManager().getMessageSend()) {
            kept |= listener.onSend(message);
        }
        if (!kept) {
            ave.A().h.e(message);
        }
    }

    /** Host side: joining a server address. */
    public void joinServer(String address) {
        currentServerData = new ServerData(address);
        currentServer = labyModAPI.getServerSupports().stream().filter(server -> server.matches(address)).findFirst().orElse(null);
        if (currentServer != null) {
            currentServer.onJoin(new bde(address));
        }
    }

    /** Host side: leaving the server. */
    public void quitServer() {
        for (Consumer<ServerData> listener : labyModAPI.getEventManager().getQuit()) {
            listener.accept(currentServerData);
        }
        currentServerData = null;
        currentServer = null;
    }

    /** Host side: a chat line from the game server, shown unless the server support hides it. */
    public void receiveChat(String formatted) throws Exception {
        String unformatted = Recorder.strip(formatted);
        if (currentServer != null && currentServer.handleChatMessage(unformatted, formatted) == ChatDisplayAction.HIDE) {
            Recorder.add("hidden", formatted);
        } else {
            ave.A().h.a(new fa(formatted));
        }
    }

    /** Host side: the tab-list header from the game server. */
    public void receiveTabHeader(String formatted) throws Exception {
        if (currentServer != null) {
            currentServer.handleTabInfoMessage(TabListEvent.Type.HEADER, Recorder.strip(formatted), formatted);
        }
    }

    /** Host side: whether a permission is on, as LabyMod asks the server support. */
    public boolean isAllowed(Permissions.Permission permission) {
        return currentServer != null ? currentServer.isAllowed(permission) : permission.isDefaultEnabled();
    }

    /** Host side: one HUD frame. */
    public void renderHud() {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent());
        double y = 2;
        for (Module module : labyModAPI.getModules()) {
            if (module.isShown()) {
                module.draw(2, y);
                y += 12;
            }
        }
        for (wn player : ave.A().f.j) {
            if (player != ave.A().h) {
                for (RenderEntityEvent listener : labyModAPI.getEventManager().getRenderEntity()) {
                    listener.onRender(player, player.s, player.t, player.u, 0);
                }
            }
        }
    }

    public static class Settings {

        public boolean cosmetics = true;
    }

    public static class TextureUtils {

        public jy getSkinTexture(GameProfile profile) {
            return new jy("skins/" + profile.getName());
        }

        public void drawImageURL(String url, String name, double x, double y, double textureWidth, double textureHeight,
                                 double width, double height) {
        }
    }

    public static class ServerManager {

        private final Map<Permissions.Permission, Boolean> permissionMap = new EnumMap<>(Permissions.Permission.class);

        /** The permissions the joined server sent. */
        public Map<Permissions.Permission, Boolean> getPermissionMap() {
            return permissionMap;
        }
    }

    public static class GuiCustomAchievement {

        public void displayAchievement(String icon, String title, String text) {
            Recorder.add("toast", title + ": " + text);
        }
    }

    public static class UserManager {

        private final Map<UUID, User> users = new ConcurrentHashMap<>();

        public User getUser(UUID uuid) {
            return users.computeIfAbsent(uuid, key -> new User());
        }
    }

    public static class LabyConnect {

        private final List<ChatUser> friends = new CopyOnWriteArrayList<>();

        public List<ChatUser> getSortFriends() {
            return friends.stream().sorted(Comparator.comparing(friend -> friend.getGameProfile().getName()))
                    .collect(Collectors.toList());
        }

        public void updatePlayingOnServerState(String state) {
            Recorder.add("status", state);
        }

        /** Host side: a friend and where they play. */
        public void addFriend(ChatUser friend) {
            friends.add(friend);
        }
    }
}
