/*
 * Writes each outbound packet as its one-byte id from PacketManager, followed by the fields the
 * packet writes itself. This is the reverse of PacketDecoder.
 */
package net.alvomex.protocol.handler;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import net.alvomex.protocol.PacketManager;

/**
 * Handler for encoding packets
 */
public class PacketEncoder extends MessageToByteEncoder<Packet>{

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Packet packet, ByteBuf byteBuf) throws Exception {
        // A class missing from PacketManager gets -1 here, which PacketDecoder would reject on
        // reading.
        byte id = PacketManager.getId(packet.getClass());
        byteBuf.writeByte(id);
        packet.write(new PacketBuf(byteBuf));
    }
}
