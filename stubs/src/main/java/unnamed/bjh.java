package unnamed;

/**
 * Stand-in for the game's item renderer (Minecraft 1.8.9): an item is drawn as its name, its
 * overlay as its text (or the stack size above one).
 */
public class bjh {

    public void a(zx item, int x, int y) {
        if (item != null) {
            ave.A().k.a(item.q(), x, y, 0xFFFFFF);
        }
    }

    public void a(avn fontRenderer, zx item, int x, int y, String text) {
        if (item != null && (text != null || item.b > 1)) {
            fontRenderer.a(text != null ? text : String.valueOf(item.b), x + 17, y + 9, 0xFFFFFF);
        }
    }
}
