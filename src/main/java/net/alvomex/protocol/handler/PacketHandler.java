/*
 * The last inbound stage: each decoded object is cast to Packet and asked to handle itself.
 * Failures become client state. A NotYetConnectedException only records the current time as the
 * login delay. Any other exception, and the channel going inactive, runs the same teardown:
 * disconnect, mark the client as unregistered, post two chat notices about the lost connection and
 * the reconnect attempt, clear the stored news, and switch to the layout named News.
 */
package net.alvomex.protocol.handler;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.utils.Layouts;
import de.garlaro.alvomex.api.utils.LoginUtils;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.channels.NotYetConnectedException;

import unnamed.a;

/**
 * Handler of packets
 */
public class PacketHandler extends SimpleChannelInboundHandler {
    /**
     * The cast relies on PacketDecoder sitting earlier in the pipeline, since it is what produces
     * Packet objects.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, Object object) {
        ((Packet)object).handle();
    }
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        if(cause instanceof NotYetConnectedException){
            cause.printStackTrace();
            // Only the failure time is stored; the connection and the registered flag are left as
            // they are.
            LoginUtils.getInstance().setDelay(System.currentTimeMillis());
        }else {
            cause.printStackTrace();
            AlvoMexAPI.getInstance().getConnection().disconnect();
            AlvoMexAPI.getInstance().setRegistered(false);
            Messages.getInstance().sendMessage(Messages.PrefixType.SERVER, new ChatComponentBuilder("Die Verbindung zum Server wurde unterbrochen.").color(a.m));
            Messages.getInstance().sendMessage(Messages.PrefixType.SERVER, new ChatComponentBuilder("Versuche Verbindung wiederherzustellen.").color(a.m));
            AlvoMexAPI.getInstance().getNews().clear();
            Layouts.getInstance().setCurrentLayout(Layouts.getInstance().getLayout("News"));
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // This is the same teardown as the second branch of exceptionCaught; change both together.
        AlvoMexAPI.getInstance().getConnection().disconnect();
        AlvoMexAPI.getInstance().setRegistered(false);
        Messages.getInstance().sendMessage(Messages.PrefixType.SERVER, new ChatComponentBuilder("Die Verbindung zum Server wurde unterbrochen.").color(a.m));
        Messages.getInstance().sendMessage(Messages.PrefixType.SERVER, new ChatComponentBuilder("Versuche Verbindung wiederherzustellen.").color(a.m));
        AlvoMexAPI.getInstance().getNews().clear();
        Layouts.getInstance().setCurrentLayout(Layouts.getInstance().getLayout("News"));
    }
}
