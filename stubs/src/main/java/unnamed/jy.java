package unnamed;

/**
 * Stand-in for the game's resource location (Minecraft 1.8.9): equal by path.
 */
public class jy {

    private final String path;

    public jy(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof jy && ((jy) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
