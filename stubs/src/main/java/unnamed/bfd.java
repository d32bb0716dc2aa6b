package unnamed;

/**
 * Stand-in for the game's world renderer (Minecraft 1.8.9): takes its vertices and draws nothing.
 */
public class bfd {

    public void a(int mode, bms format) {
    }

    public bfd b(double x, double y, double z) {
        return this;
    }

    public bfd a(float red, float green, float blue, float alpha) {
        return this;
    }

    public void d() {
    }
}
