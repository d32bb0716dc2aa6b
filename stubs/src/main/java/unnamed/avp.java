package unnamed;

/**
 * Stand-in for the game's Gui base (Minecraft 1.8.9): rectangles, lines and textures draw nothing;
 * centred text goes to the font renderer.
 */
public class avp {

    public static void a(int left, int top, int right, int bottom, int color) {
    }

    public static void a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height,
                         float tileWidth, float tileHeight) {
    }

    /** Horizontal line. */
    protected void a(int startX, int endX, int y, int color) {
    }

    /** Vertical line. */
    protected void b(int x, int startY, int endY, int color) {
    }

    /** Gradient rectangle. */
    protected void a(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void b(int x, int y, int textureX, int textureY, int width, int height) {
    }

    public void a(avn fontRenderer, String text, int x, int y, int color) {
        fontRenderer.a(text, x - fontRenderer.a(text) / 2, y, color);
    }
}
