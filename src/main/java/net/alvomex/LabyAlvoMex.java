/*
 * Builds the LabyMod side of the API. The constructor keeps the first instance in a static field
 * and runs init, which initializes the base API, creates the category and render helper, sets a
 * LabyRSSUser as the connection, registers modules and commands, and starts the chat-log reminder.
 * A shutdown hook ends the API and sends a disconnect. The party is set from outside through
 * setParty, and isInParty only checks that field for null.
 */
package net.alvomex;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.utils.Party;
import de.garlaro.alvomex.api.utils.visual.RenderUtils;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.labymod.main.LabyMod;
import net.alvomex.command.CommandLabyFriends;
import net.alvomex.command.CommandLog;
import net.alvomex.command.CommandToggle;
import net.alvomex.module.BBTeamsModule;
import net.alvomex.module.BedModule;
import net.alvomex.module.CoinsModule;
import net.alvomex.module.GoldTimerModule;
import net.alvomex.module.IronTimerModule;
import net.alvomex.module.NickModule;
import net.alvomex.module.TeamModule;
import net.alvomex.module.category.RewiServerCategory;
import net.alvomex.protocol.packet.PacketDisconnect;
import net.alvomex.utils.LabyParty;
import net.alvomex.utils.LabyRenderUtils;

import unnamed.ave;

/**
 * LabyMod-specific AlvoMexAPI implementation that wires up the connection, modules, commands and
 * chat-log reminder.
 */
public class LabyAlvoMex extends AlvoMexAPI {

    /**
     * Set by the first constructor call only; setLabyMod can replace it later.
     */
    private static LabyAlvoMex labyMod;

    private RewiServerCategory category;

    private LabyParty party;
    private LabyRenderUtils labyRenderUtils;

    public LabyAlvoMex() {
        // Later instances still run init, but getLabyMod keeps returning the first one.
        if(labyMod == null)
            labyMod = this;
        this.init();
    }

    protected void init() {
        super.initialize();

        this.category = new RewiServerCategory();
        labyRenderUtils = new LabyRenderUtils();

        // The connection is set before modules and commands are registered, so they see it from
        // the start.
        setConnection(new LabyRSSUser());
        registerModules();
        registerCommands();
        doChatlogTask();

        // At JVM exit the hook calls terminate, then sends the disconnect with the current player
        // id. LabyRSSUser.sendPacket drops the packet when the channel is null or closed, and
        // while not registered it shows a chat notice instead.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            super.terminate();
            super.getConnection().sendPacket(new PacketDisconnect(getUuid()));
            // The packets are written on the connection's own thread; the JVM must not end before.
            if (super.getConnection().getChannel() != null && super.getConnection().getChannel().isOpen())
                super.getConnection().getChannel().eventLoop().submit(() -> { }).awaitUninterruptibly(1, TimeUnit.SECONDS);
        }));
    }

    private void registerModules() {
        // Modules go to the API held by AlvoMex.getInstance(), which is not necessarily this
        // object.
        final AlvoMex mod = AlvoMex.getInstance();

        mod.getApi().registerModule(new BedModule());
        mod.getApi().registerModule(new TeamModule());
        mod.getApi().registerModule(new BBTeamsModule());
        mod.getApi().registerModule(new CoinsModule());
        mod.getApi().registerModule(new NickModule());
        mod.getApi().registerModule(new GoldTimerModule());
        mod.getApi().registerModule(new IronTimerModule());
    }

    private void registerCommands() {
        getCommandHandler().registerCommand(new CommandToggle());
        getCommandHandler().registerCommand(new CommandLog());
        getCommandHandler().registerCommand(new CommandLabyFriends());
    }

    private void doChatlogTask() {
        // Two pool threads; the first run is immediate, then one every 15 minutes.
        Executors.newScheduledThreadPool(2).scheduleAtFixedRate(() -> {
            // Nothing is shown when the chat-log list is null or empty.
            if(getChatlogs() == null || getChatlogs().isEmpty())
                return;

            // The count is read when the notice is shown, so with 3 open chat logs the text reads
            // "3 Chatlogs offen".
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.chatservice.example/projects/addons/rss/api/pictures/chatlogs.png",
                    "§cChatlogs",
                    "§7Hey, es sind noch §r§l" + getChatlogs().size() + " §7Chatlogs offen. Schau sie dir an!");
        }, 0, 15, TimeUnit.MINUTES);
    }

    @Override
    public Party getParty() {
        // Null until setParty is called.
        return party;
    }

    @Override
    public RenderUtils getRenderUtils() {
        return labyRenderUtils;
    }

    @Override
    public UUID getUuid() {
        // Read through the ave.A() chain on every call, with no caching.
        return ave.A().L().e().getId();
    }

    @Override
    public String getUsername() {
        return ave.A().L().c();
    }

    @Override
    public boolean isInParty() {
        // True exactly when setParty was given a non-null party.
        return party != null;
    }

    public static LabyAlvoMex getLabyMod() {
        return labyMod;
    }

    public static void setLabyMod(LabyAlvoMex labyMod) {
        LabyAlvoMex.labyMod = labyMod;
    }

    public RewiServerCategory getCategory() {
        return category;
    }

    public void setParty(LabyParty party) {
        this.party = party;
    }

}
