package net.labymod.utils;

/**
 * Stand-in for LabyMod 3's data of the joined server: its address.
 */
public class ServerData {

    private final String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
