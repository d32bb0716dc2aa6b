package unnamed;

import java.util.UUID;

/**
 * Stand-in for the game's entity (Minecraft 1.8.9): name, UUID, position s/t/u and height K.
 */
public class pk {

    public double s;
    public double t;
    public double u;
    public float K = 1.8F;
    private final String name;
    private final UUID uuid;

    public pk(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    /** Distance to another entity. */
    public float h(pk other) {
        double dx = s - other.s;
        double dy = t - other.t;
        double dz = u - other.u;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public UUID aK() {
        return uuid;
    }

    public String e_() {
        return name;
    }
}
