/*
 * Opens the Netty connection to the service and sends packets over it. connect closes any earlier
 * channel and event-loop group, builds a new group and bootstrap whose channel initializer
 * installs the framing and packet codecs, then connects on the executor and sends a ping. The
 * connecting flag in LoginUtils is set at the start and reset on the failure paths. sendPacket
 * lets only the handshake and keep-alive packets through before registration and writes on the
 * channel's event loop.
 */
package net.alvomex;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import de.garlaro.alvomex.api.RSSUser;
import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.packet.PacketKeepAlive;
import de.garlaro.alvomex.api.protocol.packet.PacketPing;
import de.garlaro.alvomex.api.protocol.packet.PacketPong;
import de.garlaro.alvomex.api.protocol.packet.PacketRegistry;
import de.garlaro.alvomex.api.utils.LoginUtils;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import net.alvomex.protocol.handler.PacketDecoder;
import net.alvomex.protocol.handler.PacketEncoder;
import net.alvomex.protocol.handler.PacketHandler;

import unnamed.a;

public class LabyRSSUser extends RSSUser {

    public LabyRSSUser() {
        super(false);
    }

    @Override
    public void connect() {
        // Clearing the old channel makes sendPacket drop packets until initChannel stores the new
        // one.
        if(getChannel() != null &&
                getChannel().isOpen()) {
            getChannel().close();
            setChannel(null);
        }

        // Set here; this class resets it to false only when setup or connect throws.
        LoginUtils.getInstance().setConnecting(true);

        // The group of an earlier attempt is shut down, and its end awaited, so its threads do not
        // pile up and the old channel's teardown cannot reach the group made below.
        if(getEventLoopGroup() != null)
            getEventLoopGroup().shutdownGracefully().syncUninterruptibly();

        // A thread count of 0 makes Netty use its default of twice the available processors. The
        // isEPOLL flag also picks the channel class, so the group and channel type always match.
        setEventLoopGroup(isEPOLL() ?
                new EpollEventLoopGroup(0,
                        new ThreadFactoryBuilder().setNameFormat("RSS Netty IO Thread %d").build()) :
                new NioEventLoopGroup(0,
                        new ThreadFactoryBuilder().setNameFormat("RSS Netty IO Thread %d").build())
        );

        try {
            setBootstrap(new Bootstrap().group(getEventLoopGroup())
                    .channel(isEPOLL() ? EpollSocketChannel.class : NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<Channel>() {

                        protected void initChannel(Channel channel) throws Exception {
                            // The channel is stored once it is registered, before the connect has
                            // finished.
                            setChannel(channel);
                            // Inbound: a 4-byte length at offset 0 is read and then stripped, so
                            // the bytes 00 00 00 05 followed by five body bytes reach
                            // PacketDecoder as those five bytes. Outbound runs from the tail, so
                            // PacketEncoder writes the body and the prepender then puts its 4-byte
                            // length in front, not counting itself.
                            getChannel().pipeline().addLast("splitter", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4))
                                    .addLast(new PacketDecoder())

                                    .addLast("prepender", new LengthFieldPrepender(4, 0, false))
                                    .addLast(new PacketEncoder())
                                    .addLast(new PacketHandler());
                            getChannel().config().setAutoRead(true);
                        }

                    }));
        } catch(Exception exception) {
            exception.printStackTrace();
            LoginUtils.getInstance().setConnecting(false);
        }

        getExecutorService().execute(() -> {
            try {
                // The connect runs on the executor so the caller is not blocked;
                // syncUninterruptibly throws when it fails, and the catch below handles that.
                getBootstrap().connect("rss.chatservice.example", 3306).syncUninterruptibly();
                // The ping goes out as soon as the connection stands, and it passes the
                // registration check in sendPacket.
                sendPacket(new PacketPing());
            } catch(Exception exception) {
                exception.printStackTrace();
                LoginUtils.getInstance().setConnecting(false);
            }
        });
    }

    @Override
    public void sendPacket(Packet packet) {
        // Before registration only ping, pong, registry and keep-alive packets pass; any other
        // packet shows a chat notice and is dropped.
        if (!AlvoMexAPI.getInstance().isRegistered() && !(packet instanceof PacketPing) && !(packet instanceof PacketPong) && !(packet instanceof PacketRegistry) && !(packet instanceof PacketKeepAlive)) {
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du musst im Addon angemeldet sein.").color(a.m));
            return;
        }
        // With no channel or a closed one the packet is dropped without notice.
        if (getChannel() == null || (getChannel() != null && !getChannel().isOpen())) return;
        // On the event-loop thread the write happens at once, otherwise it is queued there;
        // FIRE_EXCEPTION_ON_FAILURE passes a failed write on to the pipeline as an exception.
        if(getChannel().eventLoop().inEventLoop())
            getChannel().writeAndFlush(packet).addListeners(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        else
            getChannel().eventLoop().execute(() -> getChannel().writeAndFlush(packet)
                    .addListeners(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE));
    }

}
