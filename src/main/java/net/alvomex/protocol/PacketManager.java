/*
 * Maps each packet class of the protocol to the one-byte id sent before it on the wire, and back
 * again. PacketEncoder asks for the id of a packet's class, and PacketDecoder asks for the class
 * behind a received id. Both lookups scan the constants in declaration order and return the first
 * match, so each id and each class must appear only once.
 */
package net.alvomex.protocol;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.packet.PacketBroadcastMessage;
import de.garlaro.alvomex.api.protocol.packet.PacketChatlog;
import de.garlaro.alvomex.api.protocol.packet.PacketClanInfo;
import de.garlaro.alvomex.api.protocol.packet.PacketDiscordVerification;
import de.garlaro.alvomex.api.protocol.packet.PacketImprovement;
import de.garlaro.alvomex.api.protocol.packet.PacketKeepAlive;
import de.garlaro.alvomex.api.protocol.packet.PacketMessage;
import de.garlaro.alvomex.api.protocol.packet.PacketPing;
import de.garlaro.alvomex.api.protocol.packet.PacketPong;
import de.garlaro.alvomex.api.protocol.packet.PacketRegistry;
import de.garlaro.alvomex.api.protocol.packet.PacketResponse;

import net.alvomex.protocol.packet.PacketDisconnect;
import net.alvomex.protocol.packet.PacketNews;

/**
 * Manager for packets
 */
public enum PacketManager {

    /**
     * The ids are not contiguous: 0x03, 0x09, 0x0B and 0x0F to 0x16 have no packet, so
     * PacketDecoder rejects them as unknown.
     */
    PACKET_PING(0x00, PacketPing.class), PACKET_PONG(0x01, PacketPong.class), PACKET_REGISTRY(0x02, PacketRegistry.class), PACKET_KEEP_ALIVE(0x04, PacketKeepAlive.class), PACKET_DISCONNECT(0x5, PacketDisconnect.class),
    PACKET_BROADCAST_MESSAGE(0x06, PacketBroadcastMessage.class), PACKET_CHATLOG(0x07, PacketChatlog.class), PACKET_IMPROVEMENT(0x08, PacketImprovement.class), PACKET_NEWS(0x0A, PacketNews.class),
    PACKET_MESSAGE(0x0C, PacketMessage.class), PACKET_DISCORD_VERIFICATION(0x0D, PacketDiscordVerification.class), PACKET_RESPONSE(0x0E, PacketResponse.class), PACKET_CLAN_INFO(0x17, PacketClanInfo.class);

    private byte id;
    private Class<? extends Packet> packetClass;

    PacketManager(int id, Class<? extends Packet> packetClass){
        // The int is narrowed to a byte, and every id here is at most 0x17, so it stays positive
        // and passes the decoder's negative-id check.
        this.id = (byte) id;
        this.packetClass = packetClass;
    }

    /**
     * Classes are compared by identity, so a subclass of a listed packet does not match and gets
     * -1.
     */
    public static byte getId(Class<? extends Packet> packetClass){
        for(PacketManager packetManager : PacketManager.values())
            if(packetManager.getPacketClass() == packetClass) return packetManager.getId();
        // -1 is returned for an unlisted class; PacketEncoder writes it unchanged, and
        // PacketDecoder rejects any negative id.
        return -1;
    }

    public static Class<? extends Packet> getPacketClass(byte id){
        for(PacketManager packetManager : PacketManager.values())
            if(packetManager.getId() == id)
                return packetManager.getPacketClass();
        // null is how PacketDecoder learns that an id is unknown.
        return null;
    }

    public byte getId() {
        return id;
    }

    public Class<? extends Packet> getPacketClass() {
        return packetClass;
    }
}
