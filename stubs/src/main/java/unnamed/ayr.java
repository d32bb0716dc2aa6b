package unnamed;

/**
 * Stand-in for the game's chest screen (Minecraft 1.8.9). Its container (h) has a slot for every
 * place of the chest inventory, laid out 9 wide; each item is drawn as its name at its slot.
 */
public class ayr extends axu {

    public final xi h;
    private final og chest;
    private final int xSize = 176;
    private final int ySize;
    private int guiLeft;
    private int guiTop;

    public ayr(og playerInventory, og chest) {
        this.chest = chest;
        this.h = new xi(chest);
        this.ySize = 114 + chest.o_() / 9 * 18;
    }

    @Override
    public void b() {
        guiLeft = (l - xSize) / 2;
        guiTop = (m - ySize) / 2;
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        c();
        a(partialTicks, mouseX, mouseY);
        for (yg slot : h.c) {
            if (slot.d() != null) {
                q.a(slot.d().q(), guiLeft + slot.f, guiTop + slot.g, 0xFFFFFF);
            }
        }
        b(mouseX, mouseY);
        super.a(mouseX, mouseY, partialTicks);
    }

    /** Foreground: the chest's title. */
    protected void b(int mouseX, int mouseY) {
        q.a(chest.e_(), guiLeft + 8, guiTop + 6, 0x404040);
    }

    /** Background. */
    protected void a(float partialTicks, int mouseX, int mouseY) {
    }

    /** Whether the point lies in the region given relative to the chest's corner. */
    public boolean c(int left, int top, int width, int height, int pointX, int pointY) {
        pointX -= guiLeft;
        pointY -= guiTop;
        return pointX >= left - 1 && pointX < left + width + 1 && pointY >= top - 1 && pointY < top + height + 1;
    }
}
