/*
 * Holds the addon's process-wide state behind one static instance and runs its startup and
 * shutdown. A subclass calls initialize, which builds the player object, reads bundled properties,
 * and registers settings, commands, screens, word lists, statistics and replays. It then downloads
 * the tag team table, hooks listeners and starts three repeating timers. Chat logs collect in
 * chatlogs; the timer and terminate send each one over the RSSUser connection only while
 * registered, and record it in sentChatlogs so it is not sent twice. Player getters delegate to
 * the AlvoMexPlayer made in initialize, while the subclass supplies party, render helpers, UUID
 * and username.
 */
package de.garlaro.alvomex.api;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.garlaro.alvomex.api.command.CommandClanWar;
import de.garlaro.alvomex.api.command.CommandHandler;
import de.garlaro.alvomex.api.command.CommandHelp;
import de.garlaro.alvomex.api.command.CommandLink;
import de.garlaro.alvomex.api.command.CommandRefresh;
import de.garlaro.alvomex.api.command.CommandStatus;
import de.garlaro.alvomex.api.command.CommandUnlink;
import de.garlaro.alvomex.api.command.CommandVerifyChat;
import de.garlaro.alvomex.api.command.CommandVersion;
import de.garlaro.alvomex.api.gui.browser.Browser;
import de.garlaro.alvomex.api.gui.browser.IBrowser;
import de.garlaro.alvomex.api.hooks.EventManager;
import de.garlaro.alvomex.api.listener.NetworkListener;
import de.garlaro.alvomex.api.manager.AddonProperties;
import de.garlaro.alvomex.api.manager.VersionManager;
import de.garlaro.alvomex.api.protocol.packet.PacketChatlog;
import de.garlaro.alvomex.api.protocol.packet.PacketKeepAlive;
import de.garlaro.alvomex.api.settings.Setting;
import de.garlaro.alvomex.api.settings.SettingBoolean;
import de.garlaro.alvomex.api.settings.SettingString;
import de.garlaro.alvomex.api.settings.SettingsCategory;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.statistics.Statistics;
import de.garlaro.alvomex.api.userdata.UserManager;
import de.garlaro.alvomex.api.utils.APILogger;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.News;
import de.garlaro.alvomex.api.utils.Party;
import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.chat.Chatlog;
import de.garlaro.alvomex.api.utils.chat.Message;
import de.garlaro.alvomex.api.utils.game.Game;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.rolf.Rolf;
import de.garlaro.alvomex.api.utils.visual.RenderUtils;
import de.garlaro.alvomex.api.utils.visual.TagTeam;
import de.garlaro.alvomex.api.utils.visual.Textures;
import de.garlaro.alvomex.api.utils.visual.Tooltip;
import de.garlaro.alvomex.api.utils.wordlist.WordList;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.eventhandler.IEventListener;

import unnamed.ave;
import unnamed.awx;
import unnamed.awy;
import unnamed.axu;

public abstract class AlvoMexAPI {
    /**
     * Set by the first initialize call only and never cleared here; getInstance returns null
     * before that call.
     */
    private static AlvoMexAPI instance;
    private final VersionManager versionManager = new VersionManager();
    private final EventManager eventManager = new EventManager();
    private final CommandHandler commandHandler = new CommandHandler();
    private final UserManager userManager = new UserManager();
    private final Rolf rolf = new Rolf();
    private final IBrowser browser = new Browser();
    private final String commandPrefix = "*";
    /**
     * Chat logs waiting to be uploaded: the four-minute timer sends them but keeps them in this
     * list, while terminate sends them and then empties the list.
     */
    private final List<Chatlog> chatlogs = Lists.newArrayList();
    /**
     * Chat logs already sent, checked with List.contains, so Chatlog equality decides whether one
     * goes out again; this class only ever adds to it.
     */
    private final List<Chatlog> sentChatlogs = Lists.newArrayList();
    private final List<News> news = Lists.newArrayList();
    private final List<Message> messages = Lists.newArrayList();
    /**
     * Filled by loadTagTeams and keyed by the id from the JSON; entries lacking an id all land on
     * key -1, so the last one read wins.
     */
    private final Map<Integer, TagTeam> tagTeams = new HashMap<>();
    private AddonProperties addonProperties;
    private AlvoMexPlayer alvoMexPlayer;
    /**
     * Null until setConnection is called; the timers and terminate call sendPacket on it whenever
     * registered is true.
     */
    private RSSUser connection;
    private RenderUtils renderUtils;
    private String discordId;
    private String discordName;
    /**
     * Gates every outgoing packet in this class, and once true it also stops the reconnect
     * attempts scheduled in the RSSUser constructor.
     */
    private boolean registered;
    private long connectionTime;

    protected void initialize() {
        if (instance == null) {
            instance = this;
        }

        // Created before anything else so the delegating getters and setters have a target;
        // calling any of them before initialize throws NullPointerException.
        alvoMexPlayer = new AlvoMexPlayer();

        loadProperties();
        registerSettings();
        registerCommands();
        this.browser.registerScreens();
        WordList.registerAndLoad();
        Statistics.registerStatistics();
        Replay.loadAll();

        // A failed download or bad JSON is only logged, so the remaining setup still runs and
        // tagTeams keeps whatever entries were put before the failure.
        try {
            loadTagTeams();
        } catch (Exception e) {
            APILogger.getLogger().error(e);
        }

        eventManager.registerEventListener(new NetworkListener());
        MinecraftForge.EVENT_BUS.register(new Tooltip());

        // Runs last; every timer starts with zero delay, so the first chat log upload, keep-alive
        // and user list clear happen right away.
        doTasks();
    }

    protected void terminate() {
        // An IOException here is printed and does not stop the chat log flush below.
        try {
            Replay.saveAll();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When not registered nothing is sent and chatlogs is left untouched.
        if (isRegistered()) {
            Iterator<Chatlog> chatlogIterator = this.chatlogs.iterator();

            while (chatlogIterator.hasNext()) {
                Chatlog chatlog = chatlogIterator.next();

                if (!this.sentChatlogs.contains(chatlog)) {
                    getConnection().sendPacket(new PacketChatlog(chatlog));
                    sentChatlogs.add(chatlog);
                }
                // Every entry is removed, whether sent now or earlier, so chatlogs ends empty;
                // removing through the iterator avoids ConcurrentModificationException.
                chatlogIterator.remove();
            }
        }
    }

    public void openWebpage(String url, boolean request) {
        try {
            if (!url.toLowerCase().startsWith("https://") && !url
                    .toLowerCase().startsWith("http://")) {
                url = "http://" + url;
            }
            final URI uri = new URL(url).toURI();
            Desktop desktop;
            if (request) {
                // The screen read from ave.A().m before the dialog opens is passed back to
                // ave.A().a in the callback, whatever the answer, so declining returns to it too.
                final axu currentScreen = ave.A().m;
                ave.A().a(new awy(new awx() {
                    // result is true only when the user confirms; the id argument is not read.
                    public void a(boolean result, int id) {
                        if (result) {
                            Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;

                            if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                                try {
                                    desktop.browse(uri);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        ave.A().a(currentScreen);
                    }
                }, "Do you want to open this link in your default browser?", "§b" + uri.toString(), 31102009));
            } else {
                desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
                if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                    try {
                        desktop.browse(uri);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setClan(Clan clan) {
        this.alvoMexPlayer.setClan(clan);
    }

    public void setGame(Game game) {
        this.alvoMexPlayer.setGame(game);
    }

    /**
     * Returns null for an unknown id; teams that had no id in the JSON sit under -1.
     */
    public TagTeam getTagTeamById(int id) {
        return this.tagTeams.get(id);
    }

    public List<Statistics> getStatistics() {
        return this.getAlvoMexPlayer().getStatistics();
    }

    public Clan getClan() {
        return this.getAlvoMexPlayer().getClan();
    }

    public Game getGame() {
        return this.getAlvoMexPlayer().getGame();
    }

    public GameType getGameType() {
        return this.getAlvoMexPlayer().getGameType();
    }

    public boolean isInClan() {
        return this.getAlvoMexPlayer().isInClan();
    }

    public boolean isInParty() {
        return this.getAlvoMexPlayer().isInParty();
    }

    public boolean isInGame() {
        return this.getAlvoMexPlayer().isInGame();
    }

    public abstract Party getParty();

    public abstract RenderUtils getRenderUtils();

    public abstract UUID getUuid();

    public abstract String getUsername();

    /**
     * Reads a properties resource from the classpath; on IOException addonProperties stays null
     * and startup goes on.
     */
    private void loadProperties() {
        try (final InputStream inputStream = AlvoMexAPI.class
                .getResourceAsStream("/assets/minecraft/rewi/properties/addon.properties")) {
            final Properties properties = new Properties();
            properties.load(inputStream);
            addonProperties = new AddonProperties(properties);
            addonProperties.readProperties();
            APILogger.getLogger().info("Loaded Addon-Properties!");
        } catch (final IOException e) {
            APILogger.getLogger().error("Failed to load Addon-Properties", e);
        }
    }

    /**
     * Fetches the tag table over HTTP and expects a JSON object whose keys are team names and
     * whose values are objects with optional id and tag fields. For example
     * {"Alpha":{"id":3,"tag":"&aA"}} stores TagTeam(3, "Alpha", "&aA") under key 3. A missing tag
     * becomes "&cNot Found" and a missing id becomes -1. Exceptions are not caught here and reach
     * initialize.
     */
    private void loadTagTeams() throws Exception {
        final URLConnection connection = new URL("http://downloads.example/projects/addons/rss/tags.json")
                .openConnection();
        connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
        connection.connect();
        String text = "";
        // With the delimiter \A (the start of the input) next returns the whole body, so spaces
        // inside JSON strings stay: a tag "Team A" arrives as "Team A".
        try (final Scanner scanner = new Scanner(connection.getInputStream()).useDelimiter("\\A")) {
            while (scanner.hasNext()) {
                text = text + scanner.next();
            }
        }
        final JsonElement jsonElement = new JsonParser().parse(text);
        final JsonObject tagGroups = jsonElement.getAsJsonObject();
        // A value that is not a JSON object makes getAsJsonObject throw, which stops the loop and
        // keeps only the teams added before it.
        tagGroups.entrySet().forEach(tagEntry -> {
            String name = tagEntry.getKey();
            String tag = "&cNot Found";
            int id = -1;
            final JsonObject tagDetails = tagEntry.getValue().getAsJsonObject();
            if (tagDetails.has("id")) {
                id = tagDetails.get("id").getAsInt();
            }
            if (tagDetails.has("tag")) {
                tag = tagDetails.get("tag").getAsString();
            }
            final TagTeam tagTeam = new TagTeam(id, name, tag);
            // put replaces any earlier team with the same id, so for duplicate ids only the last
            // entry in document order remains.
            this.tagTeams.put(id, tagTeam);
            APILogger.getLogger().info("[TagTeam] Loaded TagTeam (" + name + ")");
        });

    }

    /**
     * Each entry built with an Info carries a category, texture, label and a number; within each
     * category those numbers are distinct, running 0 to 9 in CHAT and OTHER, 0 to 8 in PARTY and 0
     * to 3 in CLANWAR. The four keys added without an Info get no category or label here.
     */
    private void registerSettings() {
        SettingsManager.addSetting(new SettingString("gg_message",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "GG Message", 5)));
        SettingsManager.addSetting(new SettingBoolean("gg_auto",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "AutoGG", 4)));
        SettingsManager.addSetting(new SettingBoolean("party_join",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Join", 3)));
        SettingsManager.addSetting(new SettingBoolean("party_leave",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Leave", 4)));
        SettingsManager.addSetting(new SettingBoolean("party_kick",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Kick", 5)));
        SettingsManager.addSetting(new SettingBoolean("party_delete",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Delete", 6)));
        SettingsManager.addSetting(new SettingBoolean("party_invite",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Invite", 7)));
        SettingsManager.addSetting(new SettingBoolean("party_promote",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Promote", 8)));
        SettingsManager.addSetting(new SettingBoolean("party_general",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party General", 0)));
        SettingsManager.addSetting(new SettingBoolean("party_tags",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party Tags", 1)));
        SettingsManager.addSetting(new SettingBoolean("info_message",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Info Message", 0)));
        SettingsManager.addSetting(new SettingBoolean("show_status",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Show Status", 6)));
        SettingsManager.addSetting(new SettingBoolean("block_words",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Block Words", 6)));
        SettingsManager.addSetting(new SettingBoolean("auto_chatlog",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Auto Chatlog", 2)));
        SettingsManager.addSetting(new SettingBoolean("auto_chatlog_message",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Auto Chatlog Feedback", 3)));
        SettingsManager.addSetting(new SettingBoolean("clan_war",
                new Setting.Info(SettingsCategory.CLANWAR, Textures.ROLF, "Clan War", 0)));
        SettingsManager.addSetting(new SettingString("clan_war_teams"));
        SettingsManager.addSetting(new SettingString("clan_war_bed"));
        SettingsManager.addSetting(new SettingString("clan_war_time"));
        // clan_war_teamss, clan_war_bedd and clan_war_timee are boolean keys, separate from the
        // string keys above that lack the trailing letter.
        SettingsManager.addSetting(new SettingBoolean("clan_war_teamss",
                new Setting.Info(SettingsCategory.CLANWAR, Textures.ROLF, "Display Teams", 1)));
        SettingsManager.addSetting(new SettingBoolean("clan_war_bedd",
                new Setting.Info(SettingsCategory.CLANWAR, Textures.ROLF, "Display Bed", 2)));
        SettingsManager.addSetting(new SettingBoolean("clan_war_timee",
                new Setting.Info(SettingsCategory.CLANWAR, Textures.ROLF, "Display Time", 3)));
        SettingsManager.addSetting(new SettingBoolean("report_gui",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Report Gui", 3)));
        SettingsManager.addSetting(new SettingBoolean("replacements",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Replacements", 7)));
        SettingsManager.addSetting(new SettingBoolean("hide_scoreboard",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Hide Scoreboard", 4)));
        SettingsManager.addSetting(new SettingBoolean("show_friends",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Show Friend Messages", 2)));
        SettingsManager.addSetting(new SettingBoolean("auto_updater",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Auto Updater", 1)));
        SettingsManager.addSetting(new SettingBoolean("statistics_fade",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Statistics Fade", 5)));
        SettingsManager.addSetting(new SettingBoolean("global_chat",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Global Chat", 1)));
        SettingsManager.addSetting(new SettingBoolean("party_list",
                new Setting.Info(SettingsCategory.PARTY, Textures.ROLF, "Party List", 2)));
        SettingsManager.addSetting(new SettingBoolean("rolf",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Rolf", 0)));
        SettingsManager.addSetting(new SettingBoolean("first_start"));
        SettingsManager.addSetting(new SettingBoolean("clan_chat",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Clan Chat", 8)));
        SettingsManager.addSetting(new SettingBoolean("private_chat",
                new Setting.Info(SettingsCategory.CHAT, Textures.ROLF, "Private Chat", 9)));
        SettingsManager.addSetting(new SettingBoolean("discord_rich_presence",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Discord Rich Presence", 7)));
        SettingsManager.addSetting(new SettingBoolean("copy_game_log",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Copy the GameLog Link", 8)));
        SettingsManager.addSetting(new SettingBoolean("fancy_game_id",
                new Setting.Info(SettingsCategory.OTHER, Textures.ROLF, "Prints a fancy GameId", 9)));
        APILogger.getLogger().info("Loaded Settings!");
    }

    private void registerCommands() {
        commandHandler.registerCommand(new CommandVersion());
        commandHandler.registerCommand(new CommandLink());
        commandHandler.registerCommand(new CommandUnlink());
        commandHandler.registerCommand(new CommandRefresh());
        commandHandler.registerCommand(new CommandVerifyChat());
        commandHandler.registerCommand(new CommandHelp());
        commandHandler.registerCommand(new CommandClanWar());
        commandHandler.registerCommand(new CommandStatus());
    }

    /**
     * Starts three repeating tasks, each on its own two-thread scheduled pool. Fixed rate means
     * each run starts one period after the previous start. Under ScheduledExecutorService rules,
     * an exception thrown by one run cancels all later runs of that task.
     */
    private void doTasks() {
        Executors.newScheduledThreadPool(2).scheduleAtFixedRate(() -> {
            if (isRegistered() && getChatlogs() != null && !this.getChatlogs().isEmpty()) {
                // Sent entries stay in chatlogs here; sentChatlogs is what skips them on later
                // ticks. For example, a log added at minute 1 goes out at minute 4 and is skipped
                // at minute 8.
                chatlogs.forEach(chatlog -> {
                    if (!sentChatlogs.contains(chatlog)) {
                        getConnection().sendPacket(new PacketChatlog(chatlog));
                        sentChatlogs.add(chatlog);
                    }
                });
            }
        }, 0, 4, TimeUnit.MINUTES);
        Executors.newScheduledThreadPool(2).scheduleAtFixedRate(() -> {
            if (isRegistered()) {
                getConnection().sendPacket(new PacketKeepAlive());
            }
        }, 0, 3, TimeUnit.MINUTES);
        Executors.newScheduledThreadPool(2).scheduleAtFixedRate(() -> {
            // Empties the user list held by the user manager every 20 minutes, including once
            // right at startup.
            getUserManager().getUsers().clear();
        }, 0, 20, TimeUnit.MINUTES);
    }

    // Removes Forge event listeners whose class simple name matches one of the given names
    private void unregisterEvents(String... events) {
        // Reflection reads the private listeners map of the Forge event bus, which is keyed by
        // each registered object. Names match ignoring case, so "tooltip" removes a registered
        // Tooltip instance. Matches are collected first and removed afterwards, so the key set is
        // not changed while it is being streamed. Any failure, such as the field not existing, is
        // printed instead of thrown.
        try {
            final List<String> eventList = Arrays.asList(events);
            final EventBus eventBus = MinecraftForge.EVENT_BUS;
            final Class<? extends EventBus> eventBusClass = eventBus.getClass();
            final Field listenersField = eventBusClass.getDeclaredField("listeners");
            listenersField.setAccessible(true);
            final ConcurrentHashMap<Object, ArrayList<IEventListener>> listeners = (ConcurrentHashMap<Object, ArrayList<IEventListener>>) listenersField
                    .get(eventBus);
            final List<Object> toRemove = new ArrayList<>();
            listeners.keySet().stream().filter(object -> eventList.stream()
                    .anyMatch(object.getClass().getSimpleName()::equalsIgnoreCase))
                    .forEach(toRemove::add);
            toRemove.forEach(listeners::remove);
            // Writes back the same map object that was already edited in place.
            listenersField.set(eventBus, listeners);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AlvoMexAPI getInstance() {
        return instance;
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public CommandHandler getCommandHandler() {
        return commandHandler;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public Rolf getRolf() {
        return rolf;
    }

    public IBrowser getBrowser() {
        return browser;
    }

    /**
     * Returns the literal "*", the same value held in commandPrefix.
     */
    public String getCommandPrefix() {
        return "*";
    }

    public List<Chatlog> getChatlogs() {
        return chatlogs;
    }

    public List<Chatlog> getSentChatlogs() {
        return sentChatlogs;
    }

    public List<News> getNews() {
        return news;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Map<Integer, TagTeam> getTagTeams() {
        return tagTeams;
    }

    public AddonProperties getAddonProperties() {
        return addonProperties;
    }

    public AlvoMexPlayer getAlvoMexPlayer() {
        return alvoMexPlayer;
    }

    public RSSUser getConnection() {
        return connection;
    }

    public void setConnection(RSSUser connection) {
        this.connection = connection;
    }

    public void setRenderUtils(RenderUtils renderUtils) {
        this.renderUtils = renderUtils;
    }

    public String getDiscordId() {
        return discordId;
    }

    public void setDiscordId(String discordId) {
        this.discordId = discordId;
    }

    public String getDiscordName() {
        return discordName;
    }

    public void setDiscordName(String discordName) {
        this.discordName = discordName;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }
}
