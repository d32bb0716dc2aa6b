package unnamed;

import java.util.UUID;

/**
 * Stand-in for the game's player entity (Minecraft 1.8.9): display name (f_), armour (q), the
 * world's scoreboard (cp); never invisible (ax) or sneaking (av).
 */
public class wn extends pk {

    private String displayName;

    public wn(String name, UUID uuid) {
        super(name, uuid);
        this.displayName = name;
    }

    public boolean ax() {
        return false;
    }

    public boolean av() {
        return false;
    }

    public auo cp() {
        return ave.A().f.Z();
    }

    /** The armour piece in a slot (0 boots .. 3 helmet); the stand-in wears none. */
    public zx q(int slot) {
        return null;
    }

    public fa f_() {
        return new fa(displayName);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
