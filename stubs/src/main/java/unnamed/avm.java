package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * Stand-in for the game's player login (Minecraft 1.8.9): the player's profile and name.
 */
public class avm {

    private final GameProfile profile;

    public avm(String name, UUID uuid) {
        this.profile = new GameProfile(uuid, name);
    }

    public GameProfile e() {
        return profile;
    }

    public String c() {
        return profile.getName();
    }
}
