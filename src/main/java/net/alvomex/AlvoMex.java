/*
 * Boots a LabyMod addon: onEnable stores the single instance, builds LabyAlvoMex, registers quit,
 * message-send, server-support and overlay listeners, and adds a per-entity render hook and two
 * menu tabs. The render hook reads the game type and settings and the user data held by
 * AlvoMexAPI, SettingsManager and LabyAlvoMex, and draws a party tag, a team tag, or both above
 * matching entities. When both are drawn, the team tag is lifted by 0.25. loadConfig records the
 * running version, saves the config, copies each stored key into its SettingsManager entry with a
 * default for absent keys, and finally creates an Updater.
 */
package net.alvomex;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.manager.Updater;
import de.garlaro.alvomex.api.settings.SettingBoolean;
import de.garlaro.alvomex.api.settings.SettingString;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.userdata.UserData;
import de.garlaro.alvomex.api.userdata.UserDataCallback;
import de.garlaro.alvomex.api.utils.game.GameType;

import java.util.List;
import java.util.Map;

import net.labymod.api.LabyModAddon;
import net.labymod.api.events.RenderEntityEvent;
import net.labymod.gui.elements.Tabs;
import net.labymod.settings.elements.HeaderElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.utils.Consumer;
import net.alvomex.browser.gui.GuiBrowser;
import net.alvomex.gui.GuiBlackWords;
import net.alvomex.gui.GuiBlockedWords;
import net.alvomex.gui.GuiChatlogs;
import net.alvomex.gui.GuiLogin;
import net.alvomex.gui.GuiMod;
import net.alvomex.gui.GuiReplacements;
import net.alvomex.gui.GuiReplayHistory;
import net.alvomex.gui.GuiSettings;
import net.alvomex.gui.GuiStatistics;
import net.alvomex.gui.GuiSupport;
import net.alvomex.listener.MessageSendListener;
import net.alvomex.listener.QuitListener;
import net.alvomex.listener.RenderGameOverlayListener;
import net.alvomex.server.RewiServer;

import unnamed.axu;
import unnamed.pk;
import unnamed.wn;

/**
 * AlvoMex is a class which is used to create and initialize the mod with all it
 * functions, services and so on. It is an extension of the {@link LabyModAddon}.
 */
public class AlvoMex extends LabyModAddon {

    /**
     * Set by the first onEnable call and not cleared in this class, so getInstance returns null
     * before that. A later onEnable on a different object keeps the first object here, yet that
     * call still goes on to register its own listeners and tabs.
     */
    private static AlvoMex instance; // The instance of the addon

    /**
     * This is a simple override method of the LabyModAddon class, which is
     * similar to the onEnable() function in bukkit or a Minecraft mod. This means
     * it is a method which inializes and activate the mod or addon.
     */
    @Override
    public void onEnable() {
        // Check if an instance is already saved, so we don't make a new one (the mod
        // should only be loaded once!)
        if (instance == null)
            instance = this;

        // Init the api
        new LabyAlvoMex();

        // Register all the listener

        // Register on quit listener
        getApi().getEventManager().registerOnQuit(new QuitListener());

        // Register message send listener
        getApi().getEventManager().register(new MessageSendListener());

        // Register the server support
        getApi().registerServerSupport(this, new RewiServer());

        // Register the game overlay listener
        getApi().registerForgeListener(new RenderGameOverlayListener());

        // Register RenderEntityEvent to draw player tags above their head
        getApi().getEventManager().register(new RenderEntityEvent() {
            // Called for each rendered entity; only entities that are instances of wn go further,
            // and nothing is drawn for any other kind.
            @Override
            public void onRender(pk entity, double x, double y, double z, float partialTicks) {
                if(entity instanceof wn) {
                    // Records whether a party tag was drawn for this entity, so the team tag
                    // further down can be drawn higher instead of at the same spot.
                    boolean renderingParty = false;
                    // A null game type or CRIME_TIME skips both the party tag and the team tag for
                    // this entity.
                    if(AlvoMexAPI.getInstance().getGameType() != null && AlvoMexAPI.getInstance().getGameType() != GameType.CRIME_TIME) {
                        //Player renderer for PartyTags
                        if(SettingsManager.getSetting("party_tags").toSettingBoolean().value) {
                            // The null test repeats the outer one, so the only new condition is
                            // that the game type is not LOBBY: party tags are left out in the
                            // lobby while team tags still follow.
                            if(AlvoMexAPI.getInstance().getGameType() != null && AlvoMexAPI.getInstance().getGameType() != GameType.LOBBY) {
                                // Party tags also need the party_tags setting, checked just above,
                                // and a current party.
                                if(LabyAlvoMex.getLabyMod().isInParty()) {
                                    // Members and leader are both null-checked because contains is
                                    // called on each of them next.
                                    if(LabyAlvoMex.getLabyMod().getParty().getMembers() != null && LabyAlvoMex.getLabyMod().getParty().getLeader() != null) {
                                        // A match in either the member collection or the leader
                                        // value, tested with the value from e_(), draws the tag at
                                        // the entity's own position; which of the two matched
                                        // makes no difference.
                                        if(LabyAlvoMex.getLabyMod().getParty().getMembers().contains(entity.e_()) || LabyAlvoMex.getLabyMod().getParty().getLeader().contains(entity.e_())) {
                                            LabyAlvoMex.getLabyMod().getParty().drawTag(entity, x, y, z);
                                            renderingParty = true;
                                        }
                                    }
                                }
                            }
                        }

                        //Player renderer for userTags
                        if(!AlvoMexAPI.getInstance().getUserManager().getUsers().containsKey(entity.aK())) {
                            // When getUsers() has no key equal to aK(), getUserData is asked for
                            // it with a callback. The loop below only sees the entries getUsers()
                            // holds once this call has returned, so this check runs again on later
                            // frames while the key is still missing.
                            AlvoMexAPI.getInstance().getUserManager().getUserData(entity.aK(), new UserDataCallback<UserData>() {
                                @Override
                                public void accept(UserData userData) {
                                    // The tag team is looked up by rank id and may be null for a
                                    // rank with no entry; the draw condition below checks
                                    // getTagTeam() for null before use.
                                    userData.setTagTeam(AlvoMexAPI.getInstance().getTagTeams().get(userData.getRankId()));
                                }

                                // A denied lookup sets nothing, so no tag team comes from this
                                // path.
                                @Override
                                public void deny(UserData userData) {
                                }
                            });
                        }

                        // Scans every stored user and compares aK() with each getUuid() instead of
                        // reading the map by key, so every entry with an equal uuid draws its own
                        // tag.
                        for (UserData userData : AlvoMexAPI.getInstance().getUserManager().getUsers().values()) {
                            if (entity.aK().equals(userData.getUuid())) {
                                // Users with rank id 99 or -1, or with no tag team, get no team
                                // tag.
                                if (userData.getRankId() != 99 && userData.getRankId() != -1 && userData.getTagTeam() != null) {
                                    if(renderingParty) {
                                        // With a party tag already drawn, the team tag is raised
                                        // by 0.25 on y, e.g. y = 1.8 becomes 2.05, so it is placed
                                        // above the party tag instead of over it.
                                        AlvoMexAPI.getInstance().getRenderUtils().drawTeamTag(entity, x, y + 0.25, z, userData.getTagTeam().getTag());
                                    }else{
                                        AlvoMexAPI.getInstance().getRenderUtils().drawTeamTag(entity, x, y, z, userData.getTagTeam().getTag());
                                    }
                                }
                            }
                        }
                    }
                }
            }

        });

        // Add new tab for the mod options in the LabyMod Menu
        Tabs.getTabUpdateListener().add(new Consumer<Map<String, Class<? extends axu>[]>>() {
            // Called with the tab map whenever the tab listener runs; put under a fixed title
            // replaces any earlier array for that title, so repeated calls do not add a second
            // tab.
            @Override
            public void accept(Map<String, Class<? extends axu>[]> map) {
                // The array lists every screen class shown under this tab, ten in all.
                map.put("Rewinside-Support", new Class[]{GuiMod.class, GuiLogin.class, GuiSupport.class, GuiChatlogs.class, GuiBlackWords.class, GuiBlockedWords.class, GuiStatistics.class, GuiReplayHistory.class, GuiReplacements.class, GuiSettings.class});
            }
        });

        //Add new tab for the RSS-Browser functionality
        Tabs.getTabUpdateListener().add(new Consumer<Map<String, Class<? extends axu>[]>>() {
            @Override
            public void accept(Map<String, Class<? extends axu>[]> map) {
                // A second tab whose only screen is the browser GUI.
                map.put("RSS-Browser", new Class[]{GuiBrowser.class});
            }
        });
    }

    /**
     * Left empty, so this method removes none of the listeners or tabs added in onEnable.
     */
    @Override
    public void onDisable() {

    }


    /**
     * This is a method which loads the config.
     *
     * @see LabyModAddon#loadConfig()
     */
    @Override
    public void loadConfig() {

        // The config's latest_version is overwritten on every load with the running version
        // string, so whatever was stored before is discarded.
        getConfig().addProperty("latest_version", AlvoMexAPI.getInstance().getVersionManager().getVersion().getVersionString());
        // setLatest is given the running version itself before checkForVersion runs, so the
        // comparison starts from the running version as the latest known one.
        AlvoMexAPI.getInstance().getVersionManager().setLatest(AlvoMexAPI.getInstance().getVersionManager().getVersion()).checkForVersion();
        // Save the config to instantly store the current "latest_version" value
        saveConfig();

        // Load all the settings from the config, if no setting is given use the default
        // value what is set

        // Words
        ((SettingString) SettingsManager.getSetting("gg_message")).value = getConfig().has("gg_message")
                ? getConfig().get("gg_message").getAsString()
                : "GG!";
        ((SettingBoolean) SettingsManager.getSetting("gg_auto")).value = getConfig().has("gg_auto")
                ? getConfig().get("gg_auto").getAsBoolean()
                : true;

        // Party
        ((SettingBoolean) SettingsManager.getSetting("party_join")).value = getConfig().has("party_join")
                ? getConfig().get("party_join").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_leave")).value = getConfig().has("party_leave")
                ? getConfig().get("party_leave").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_kick")).value = getConfig().has("party_kick")
                ? getConfig().get("party_kick").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_delete")).value = getConfig().has("party_delete")
                ? getConfig().get("party_delete").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_invite")).value = getConfig().has("party_invite")
                ? getConfig().get("party_invite").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_promote")).value = getConfig().has("party_promote")
                ? getConfig().get("party_promote").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_general")).value = getConfig().has("party_general")
                ? getConfig().get("party_general").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("party_tags")).value = getConfig().has("party_tags")
                ? getConfig().get("party_tags").getAsBoolean()
                : true;

        // Lobby
        ((SettingBoolean) SettingsManager.getSetting("info_message")).value = getConfig().has("info_message")
                ? getConfig().get("info_message").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("show_status")).value = getConfig().has("show_status")
                ? getConfig().get("show_status").getAsBoolean()
                : true;

        // Chatlogs
        ((SettingBoolean) SettingsManager.getSetting("block_words")).value = getConfig().has("block_words")
                ? getConfig().get("block_words").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("auto_chatlog")).value = getConfig().has("auto_chatlog")
                ? getConfig().get("auto_chatlog").getAsBoolean()
                : true;
        ((SettingBoolean) SettingsManager.getSetting("auto_chatlog_message")).value = getConfig().has("auto_chatlog_message")
                ? getConfig().get("auto_chatlog_message").getAsBoolean()
                : true;

        // General
        SettingsManager.getSetting("report_gui").toSettingBoolean().value = getConfig().has("report_gui")
                ? getConfig().get("report_gui").getAsBoolean()
                : true;
        // Every entry below follows the same pattern: has(key) chooses between the stored value
        // and the default, so get is only reached for a key that is present. For example, a config
        // without replacements leaves it true, while a stored false is kept.
        SettingsManager.getSetting("replacements").toSettingBoolean().value = getConfig().has("replacements")
                ? getConfig().get("replacements").getAsBoolean()
                : true;
        // toSettingBoolean and toSettingString are used from here on instead of the casts above,
        // but both ways assign the value field of the setting registered under that key.
        SettingsManager.getSetting("hide_scoreboard").toSettingBoolean().value = getConfig().has("hide_scoreboard")
                ? getConfig().get("hide_scoreboard").getAsBoolean()
                : true;
        SettingsManager.getSetting("show_friends").toSettingBoolean().value = getConfig().has("show_friends")
                ? getConfig().get("show_friends").getAsBoolean()
                : true;

        // Clan war
        SettingsManager.getSetting("clan_war").toSettingBoolean().value = getConfig().has("clan_war")
                ? getConfig().get("clan_war").getAsBoolean()
                : true;
        // The team, bed and time options are strings with defaults SIDE, TOP and TOP.
        SettingsManager.getSetting("clan_war_teams").toSettingString().value = getConfig().has("clan_war_teams")
                ? getConfig().get("clan_war_teams").getAsString()
                : "SIDE";
        SettingsManager.getSetting("clan_war_bed").toSettingString().value = getConfig().has("clan_war_bed")
                ? getConfig().get("clan_war_bed").getAsString()
                : "TOP";
        SettingsManager.getSetting("clan_war_time").toSettingString().value = getConfig().has("clan_war_time")
                ? getConfig().get("clan_war_time").getAsString()
                : "TOP";
        // The keys clan_war_teamss, clan_war_bedd and clan_war_timee are boolean settings separate
        // from the string keys just above them, and each defaults to true.
        SettingsManager.getSetting("clan_war_teamss").toSettingBoolean().value = getConfig().has("clan_war_teamss")
                ? getConfig().get("clan_war_teamss").getAsBoolean()
                : true;
        SettingsManager.getSetting("clan_war_bedd").toSettingBoolean().value = getConfig().has("clan_war_bedd")
                ? getConfig().get("clan_war_bedd").getAsBoolean()
                : true;
        SettingsManager.getSetting("clan_war_timee").toSettingBoolean().value = getConfig().has("clan_war_timee")
                ? getConfig().get("clan_war_timee").getAsBoolean()
                : true;

        // Auto Updater
        SettingsManager.getSetting("auto_updater").toSettingBoolean().value = getConfig().has("auto_updater")
                ? getConfig().get("auto_updater").getAsBoolean()
                : true;
        // statistics_fade is loaded together with auto_updater and defaults to true like it.
        SettingsManager.getSetting("statistics_fade").toSettingBoolean().value = getConfig().has("statistics_fade")
                ? getConfig().get("statistics_fade").getAsBoolean()
                : true;
        // global_chat and party_list are the only boolean settings in this method whose default is
        // false; every other boolean defaults to true.
        SettingsManager.getSetting("global_chat").toSettingBoolean().value = getConfig().has("global_chat")
                ? getConfig().get("global_chat").getAsBoolean()
                : false;
        SettingsManager.getSetting("party_list").toSettingBoolean().value = getConfig().has("party_list")
                ? getConfig().get("party_list").getAsBoolean()
                : false;
        // Missing key gives true, like most entries here.
        SettingsManager.getSetting("rolf").toSettingBoolean().value = getConfig().has("rolf")
                ? getConfig().get("rolf").getAsBoolean()
                : true;
        // A config without first_start reads as true, so the first load from an empty config sees
        // it set.
        SettingsManager.getSetting("first_start").toSettingBoolean().value = getConfig().has("first_start")
                ? getConfig().get("first_start").getAsBoolean()
                : true;
        SettingsManager.getSetting("clan_chat").toSettingBoolean().value = getConfig().has("clan_chat")
                ? getConfig().get("clan_chat").getAsBoolean()
                : true;
        SettingsManager.getSetting("private_chat").toSettingBoolean().value = getConfig().has("private_chat")
                ? getConfig().get("private_chat").getAsBoolean()
                : true;
        // Each remaining key follows the same has-or-default pattern with true as the default.
        SettingsManager.getSetting("discord_rich_presence").toSettingBoolean().value = getConfig().has("discord_rich_presence")
                ? getConfig().get("discord_rich_presence").getAsBoolean()
                : true;
        SettingsManager.getSetting("copy_game_log").toSettingBoolean().value = getConfig().has("copy_game_log")
                ? getConfig().get("copy_game_log").getAsBoolean()
                : true;
        SettingsManager.getSetting("fancy_game_id").toSettingBoolean().value = getConfig().has("fancy_game_id")
                ? getConfig().get("fancy_game_id").getAsBoolean()
                : true;

        // Created only after every setting above has been assigned, so any setting the Updater
        // reads already holds its loaded or default value; the object itself is not kept in a
        // field.
        new Updater();
    }

    /**
     * This is a method which fills all the LabyMod "Addons" settings pages (only
     * for additional info !)
     *
     * @see LabyModAddon#fillSettings(List)
     */
    @Override
    protected void fillSettings(List<SettingsElement> settings) {
        // These two headers are all this page shows. They send the user to the addon's own
        // settings screen, reached through the tab path in the second header, and no setting can
        // be edited here.
        settings.add(new HeaderElement("Bitte verwende die Addon Einstellungen"));
        settings.add(new HeaderElement("Rewinside-Support -> Support -> Settings"));
    }

    /**
     * This is a method to get the currently running instance of the mod
     *
     * @return The instance of the AlvoMex class
     */
    public static AlvoMex getInstance() {
        // Null until onEnable has run once.
        return instance;
    }
}
