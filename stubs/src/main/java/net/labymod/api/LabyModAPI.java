package net.labymod.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.ingamegui.Module;
import net.labymod.servermanager.Server;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for LabyMod 3's addon API: events, server supports, Forge listeners and modules.
 */
public class LabyModAPI {

    private final EventManager eventManager = new EventManager();
    private final List<Server> serverSupports = new CopyOnWriteArrayList<>();
    private final List<Module> modules = new CopyOnWriteArrayList<>();

    public EventManager getEventManager() {
        return eventManager;
    }

    public void registerServerSupport(LabyModAddon addon, Server server) {
        serverSupports.add(server);
    }

    public void registerForgeListener(Object listener) {
        MinecraftForge.EVENT_BUS.register(listener);
    }

    public void registerModule(Module module) {
        modules.add(module);
    }

    public List<Server> getServerSupports() {
        return serverSupports;
    }

    public List<Module> getModules() {
        return modules;
    }
}
