package de.garlaro.alvomex.api.protocol;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Wraps a packet's bytes: a string is its UTF-8 length as an int, then the bytes; a UUID is its
 * two longs.
 */
@Getter
@AllArgsConstructor
public class PacketBuf {

    private final ByteBuf buf;

    public String readString() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeString(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public UUID readUniqueId() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public void writeUniqueId(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }
}
