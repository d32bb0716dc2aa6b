/*
 * Imitates the game's item registry with a fixed table of names, so an id missing from the table
 * gives null, where the game would find that item.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's items (Minecraft 1.8.9), by id: the ids the add-on names.
 */
public class zw {

    private static final Map<Integer, zw> ITEMS = new HashMap<>();

    static {
        String[] items = {"2:Grass Block", "20:Glass", "30:Cobweb", "35:Wool", "46:TNT", "77:Stone Button",
                "122:Dragon Egg", "166:Barrier", "179:Red Sandstone", "260:Apple", "261:Bow", "265:Iron Ingot",
                "266:Gold Ingot", "267:Iron Sword", "274:Stone Pickaxe", "276:Diamond Sword", "280:Stick",
                "283:Golden Sword", "288:Feather", "297:Bread", "307:Iron Chestplate", "309:Iron Boots",
                "313:Diamond Boots", "317:Golden Boots", "321:Painting", "326:Water Bucket", "339:Paper",
                "355:Bed", "368:Ender Pearl", "369:Blaze Rod", "373:Potion", "397:Head", "398:Carrot on a Stick",
                "421:Name Tag", "425:Banner"};
        for (String item : items) {
            String[] parts = item.split(":");
            ITEMS.put(Integer.valueOf(parts[0]), new zw(parts[1]));
        }
    }

    final String name;

    private zw(String name) {
        this.name = name;
    }

    /** The item with this id; null for an unknown id. */
    public static zw b(int id) {
        return ITEMS.get(id);
    }
}
