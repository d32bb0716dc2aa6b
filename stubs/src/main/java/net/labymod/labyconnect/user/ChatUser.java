package net.labymod.labyconnect.user;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for LabyMod 3's LabyConnect friend: profile, online state and current server.
 */
public class ChatUser {

    private final GameProfile gameProfile;
    private final boolean online;
    private final ServerInfo currentServerInfo;

    public ChatUser(GameProfile gameProfile, boolean online, String serverAddress) {
        this.gameProfile = gameProfile;
        this.online = online;
        this.currentServerInfo = new ServerInfo(serverAddress);
    }

    public boolean isOnline() {
        return online;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public ServerInfo getCurrentServerInfo() {
        return currentServerInfo;
    }

    public static class ServerInfo {

        private final String displayAddress;

        ServerInfo(String displayAddress) {
            this.displayAddress = displayAddress;
        }

        public String getDisplayAddress() {
            return displayAddress;
        }
    }
}
