/*
 * Server profile that hooks the addon's chat and tab-list handlers into the LabyMod server
 * callbacks. On join it loads the player's user data, may send an invite notice, marks the player
 * online in the lobby, sends /clan list and may show a one-time helper box. Incoming chat goes
 * through the chatlog handler, then the blocked-words handler, each only when its setting is on,
 * and anything neither hides is decided by OtherHandler. The first instance built is kept as a
 * static singleton.
 */
package net.alvomex.server;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.userdata.UserData;
import de.garlaro.alvomex.api.userdata.UserDataCallback;
import de.garlaro.alvomex.api.utils.TimeInterval;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.util.List;
import java.util.Map;

import net.labymod.api.events.TabListEvent;
import net.labymod.api.permissions.Permissions;
import net.labymod.main.LabyMod;
import net.labymod.servermanager.ChatDisplayAction;
import net.labymod.servermanager.Server;
import net.labymod.settings.elements.SettingsElement;
import net.alvomex.AlvoMex;
import net.alvomex.server.chat.BlockedWordsHandler;
import net.alvomex.server.chat.ChatlogHandler;
import net.alvomex.server.chat.OtherHandler;
import net.alvomex.server.tabinfo.TabInfoHandler;

import unnamed.a;
import unnamed.bde;
import unnamed.em;
import unnamed.et;
import unnamed.ew;
import unnamed.fa;

public class RewiServer extends Server {

    /**
     * Set only by the first constructor call; later instances leave it unchanged.
     */
    private static RewiServer instance;

    private TabInfoHandler tabInfoHandler;
    private ChatlogHandler chatlogHandler;
    private OtherHandler otherHandler;
    private BlockedWordsHandler blockedWordsHandler;

    public RewiServer() {
        // The profile name and the host names and address this profile is bound to.
        super("gamenet", new String[]{"gamenet.example", "mc.gamenet.example", "node14.gamenet.example", "gamenet-de.example", "203.0.113.51:25565"});

        if(instance == null)
            instance = this;

        this.tabInfoHandler = new TabInfoHandler();
        this.chatlogHandler = new ChatlogHandler();
        this.otherHandler = new OtherHandler();
        this.blockedWordsHandler = new BlockedWordsHandler();
    }

    @Override
    public void onJoin(bde serverData) {
        // The callback sets the tag team that matches the user's rank id; a denied request is
        // ignored.
        AlvoMexAPI.getInstance().getUserManager().getUserData(LabyMod.getInstance().getPlayerUUID(), new UserDataCallback<UserData>() {
            @Override
            public void accept(final UserData userData) {
                userData.setTagTeam(AlvoMexAPI.getInstance().getTagTeamById(userData.getRankId()));
            }

            @Override
            public void deny(UserData userData) {

            }
        });

        // This direct lookup can return null, and then the rank check below is skipped.
        UserData userData = AlvoMexAPI.getInstance().getUserManager().getUserData(LabyMod.getInstance().getPlayerUUID());

        // A rank id other than -1 switches the info message off until the next start. The change
        // is not written to the config.
        if (userData != null && userData.getRankId() != -1) {
            SettingsManager.getSetting("info_message").toSettingBoolean().value = false;
        }

        if (SettingsManager.getSetting("info_message").toSettingBoolean().value) {
            Messages.getInstance().sendMessage(Messages.PrefixType.INFO, new ChatComponentBuilder("Trete unserem").color(a.g)
                    .append(" Discord-Server").color(a.m)
                    .append(" bei:").color(a.g)
                    .append(" https://invite.example/gamenet").color(a.d)
                    .event(new et(et.a.a, "http://invite.example/gamenet"))
                    .event(new ew(ew.a.a, new fa("§3Klicke zum beitreten")))
            );
        }

        AlvoMexAPI.getInstance().getAlvoMexPlayer().setOnline(true);
        AlvoMexAPI.getInstance().getAlvoMexPlayer().setGameType(GameType.LOBBY);
        // The flag is cleared before this method sends /clan list for the player itself.
        getOtherHandler().manualClanList = false;
        AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage("/clan list");

        // The helper box appears only when both first_start and rolf are on. first_start is then
        // switched off in memory and in the saved config, so the box shows once. It is placed at
        // screen width minus 255 and 15, so on a 1920-wide screen at 1665, 15, and passed 250 and
        // a 25-second duration.
        if (SettingsManager.getSetting("first_start").toSettingBoolean().value && SettingsManager.getSetting("rolf").toSettingBoolean().value) {
            AlvoMexAPI.getInstance().getRolf().drawMessageBox("§7Hey, ich bin §cRolf! \n§7Ich werde dir ab sofort helfen, dich mit diesem Addon zu recht zu finden. \n§7Solltest du mich deaktivieren wollen, gebe §e*toggle rolf §7als Befehl ein. \n§bViel Spaß :)", LabyMod.getInstance().getDrawUtils().getWidth() - 255, 15, 250, TimeInterval.SECOND.getDuration(25));
            SettingsManager.getSetting("first_start").toSettingBoolean().value = false;
            AlvoMex.getInstance().getConfig().addProperty("first_start", false);
            AlvoMex.getInstance().saveConfig();

        }

    }

    @Override
    public ChatDisplayAction handleChatMessage(String unformatted, String formatted) throws Exception {
        // Order matters: a line the chatlog handler consumes never reaches the blocked-words
        // check, and a disabled setting skips its handler entirely.
        if (SettingsManager.getSetting("auto_chatlog").toSettingBoolean().value && chatlogHandler.handle(unformatted)) {
            return ChatDisplayAction.HIDE;
        }

        if (SettingsManager.getSetting("block_words").toSettingBoolean().value && blockedWordsHandler.handle(unformatted)) {
            return ChatDisplayAction.HIDE;
        }

        // Every line not hidden above gets its display action from OtherHandler.
        return otherHandler.handle(unformatted);
    }

    @Override
    public void handlePluginMessage(String channel, em data) throws Exception {

    }

    @Override
    public void handleTabInfoMessage(TabListEvent.Type type, String unformatted, String formatted) throws Exception {

        // Footer updates are ignored; every other type goes to TabInfoHandler.
        if (type == TabListEvent.Type.FOOTER) return;

        tabInfoHandler.handle(unformatted);
    }

    @Override
    public void fillSubSettings(List<SettingsElement> subSettings) {

    }

    @Override
    public boolean isAllowed(Permissions.Permission permission) {
        // A value sent by the server wins; a permission missing from the map falls back to its own
        // default.
        Map<Permissions.Permission, Boolean> permissions = LabyMod.getInstance().getServerManager().getPermissionMap();

        if(permissions.containsKey(permission)) {
            return permissions.get(permission);
        }
        return permission.isDefaultEnabled();
    }

    /**
     * @return The current instance of this RewiServer class
     */
    public static RewiServer getInstance() {
        return instance;
    }

    /**
     * @return An instance of the ChatlogHandler
     */
    public ChatlogHandler getChatlogHandler() {
        return chatlogHandler;
    }

    /**
     * @return An instance of the OtherHandler
     */
    public OtherHandler getOtherHandler() {
        return otherHandler;
    }
}
