package net.labymod.servermanager;

import java.util.List;

import net.labymod.api.events.TabListEvent;
import net.labymod.api.permissions.Permissions;
import net.labymod.settings.elements.SettingsElement;

import unnamed.bde;
import unnamed.em;

/**
 * Stand-in for LabyMod 3's server support: LabyMod picks it by the joined address and hands it
 * the join, the server's chat lines and tab-list texts, and asks it for permissions.
 */
public abstract class Server {

    private final String name;
    private final String[] addresses;

    public Server(String name, String... addresses) {
        this.name = name;
        this.addresses = addresses;
    }

    public abstract void onJoin(bde serverData);

    public abstract ChatDisplayAction handleChatMessage(String unformatted, String formatted) throws Exception;

    public abstract void handlePluginMessage(String channel, em data) throws Exception;

    public abstract void handleTabInfoMessage(TabListEvent.Type type, String unformatted, String formatted) throws Exception;

    public abstract void fillSubSettings(List<SettingsElement> settings);

    public boolean isAllowed(Permissions.Permission permission) {
        return permission.isDefaultEnabled();
    }

    /** Host side: whether this support is for the address. */
    public boolean matches(String address) {
        for (String candidate : addresses) {
            if (candidate.equalsIgnoreCase(address)) {
                return true;
            }
        }
        return false;
    }
}
