/*
 * Base for network packets: read decodes, write encodes, and handle acts on received data.
 */
package de.garlaro.alvomex.api.protocol;

import java.io.IOException;

public abstract class Packet {

    public abstract void read(PacketBuf buf);
    public abstract void write(PacketBuf buf) throws IOException;

    public abstract void handle();

}
