package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's container (Minecraft 1.8.9): one slot per place of an inventory, 9 wide.
 */
public class xi {

    public final List<yg> c = new ArrayList<>();

    xi(og inventory) {
        for (int index = 0; index < inventory.o_(); index++) {
            c.add(new yg(inventory, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        }
    }
}
