/*
 * With no arguments, sends the same remove request as "*link remove" (action code 3 with an empty
 * id) for the local player's UUID. With arguments, it does nothing.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.packet.PacketDiscordVerification;

public class CommandUnlink extends Command {

    public CommandUnlink() {
        super("unlink", "unlink");
    }

    @Override
    public void execute(String[] args) {
        if (args.length == 0) {
            AlvoMexAPI.getInstance().getConnection().sendPacket(new PacketDiscordVerification((short) 3, AlvoMexAPI.getInstance().getUuid(), ""));
        }
    }
}
