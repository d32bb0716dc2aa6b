/*
 * Turns inbound bytes into packet objects. The first byte selects the packet class through
 * PacketManager, a new instance is made with the class's no-argument constructor, and that packet
 * reads its own fields from the rest of the buffer.
 */
package net.alvomex.protocol.handler;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;

import net.alvomex.protocol.PacketManager;

/**
 * Handler for decoding packets
 */
public class PacketDecoder extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf buf, List<Object> list) throws Exception {
        // Returning without adding anything lets Netty wait for more bytes.
        if(buf.readableBytes() <= 0) return;
        Packet packet = null;
        byte id = buf.readByte();
        if(id < 0){
            // Clearing drops every buffered byte, so the bad data is not decoded again.
            buf.clear();
            throw new DecoderException("Packet has id lower than zero");
        }
        Class<? extends Packet> clazz = PacketManager.getPacketClass(id);
        if(clazz != null) packet = clazz.newInstance();
        // This also covers an id that is valid as a byte but not listed, such as 0x03.
        if(packet == null) throw new DecoderException("Cannot find packet id");
        packet.read(new PacketBuf(buf));
        list.add(packet);
    }
}
