package unnamed;

/**
 * Stand-in for the game's text field (Minecraft 1.8.9): focus by click, typing at the cursor with
 * backspace, delete, arrows, home and end, a maximum length, and its text drawn when drawn.
 */
public class avw extends avp {

    public int xPosition;
    public int yPosition;
    protected final int width;
    protected final int height;
    protected final avn fontRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean focused;
    private int cursorCounter;

    public avw(int id, avn fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public void f(int maxLength) {
        this.maxLength = maxLength;
        a(text);
    }

    public void a(String text) {
        this.text = text == null ? "" : text.length() > maxLength ? text.substring(0, maxLength) : text;
        this.cursor = this.text.length();
    }

    public String b() {
        return text;
    }

    public void g() {
        a(xPosition - 1, yPosition - 1, xPosition + width + 1, yPosition + height + 1, 0xFFA0A0A0);
        a(xPosition, yPosition, xPosition + width, yPosition + height, 0xFF000000);
        fontRenderer.a(text, xPosition + 4, yPosition + (height - 8) / 2, 0xE0E0E0);
    }

    /** Returns whether the field took the key. */
    public boolean a(char character, int key) {
        if (!focused) {
            return false;
        }
        switch (key) {
            case 14:
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case 211:
                if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                }
                return true;
            case 199:
                cursor = 0;
                return true;
            case 203:
                cursor = Math.max(0, cursor - 1);
                return true;
            case 205:
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case 207:
                cursor = text.length();
                return true;
            default:
                if (character < ' ' || character == 127 || character == '§') {
                    return false;
                }
                if (text.length() < maxLength) {
                    text = text.substring(0, cursor) + character + text.substring(cursor);
                    cursor++;
                }
                return true;
        }
    }

    public void a(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= xPosition && mouseX < xPosition + width && mouseY >= yPosition && mouseY < yPosition + height;
    }

    public void a() {
        cursorCounter++;
    }

    /** Whether the field has the focus. */
    public boolean m() {
        return focused;
    }

    public void b(boolean focused) {
        this.focused = focused;
    }
}
