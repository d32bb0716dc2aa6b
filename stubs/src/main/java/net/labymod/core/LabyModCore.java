package net.labymod.core;

import unnamed.ave;
import unnamed.bew;

/**
 * Stand-in for LabyMod 3's version adapter: the game's player.
 */
public class LabyModCore {

    private static final MinecraftAdapter MINECRAFT = new MinecraftAdapter();

    public static MinecraftAdapter getMinecraft() {
        return MINECRAFT;
    }

    public static class MinecraftAdapter {

        public bew getPlayer() {
            return ave.A().h;
        }
    }
}
