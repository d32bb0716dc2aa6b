package unnamed;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the game's dynamic texture (Minecraft 1.8.9).
 */
public class blz {

    public blz(BufferedImage image) {
    }
}
