package net.labymod.user;

/**
 * Stand-in for LabyMod 3's user: the height its cosmetics add above the name and its group.
 */
public class User {

    private final Group group = new Group();

    public float getMaxNameTagHeight() {
        return 0;
    }

    public Group getGroup() {
        return group;
    }

    public static class Group {

        /** The tag shown under the name; plain users have none. */
        public String getDisplayTag() {
            return null;
        }
    }
}
