package de.garlaro.alvomex.api;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.utils.LoginUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply connect and sendPacket, and store the loop group, bootstrap and channel
 * through the setters.
 */
public abstract class RSSUser {
    /**
     * Read once per instance; isEPOLL returns this stored result.
     */
    private final boolean EPOLL = Epoll.isAvailable();
    private ExecutorService executorService = Executors
            .newFixedThreadPool(2, new ThreadFactoryBuilder().setNameFormat("RSS Thread %d").build());
    private EventLoopGroup eventLoopGroup;
    private Bootstrap bootstrap;
    private Channel channel;
    private String chatPartner;

    /**
     * Unless debug is set, connect is tried at once and then every 3 minutes while the API is not
     * registered and the player has not logged out by hand, each time on a new thread.
     */
    public RSSUser(boolean debug) {
        if (!debug) {
            Executors.newScheduledThreadPool(2).scheduleAtFixedRate(() -> {
                if (!AlvoMexAPI.getInstance().isRegistered() && !LoginUtils.getInstance().isLoggedOutManually()) {
                    new Thread(this::connect).start();
                }
            }, 0, 3, TimeUnit.MINUTES);
        }
    }

    public abstract void connect();

    /**
     * Starts the shutdown without waiting for it, since the callers run on a thread of this very
     * group; setEventLoopGroup must have been called first or this throws NullPointerException.
     */
    public void disconnect() {
        eventLoopGroup.shutdownGracefully();
    }

    public abstract void sendPacket(Packet packet);

    public boolean isEPOLL() {
        return EPOLL;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public EventLoopGroup getEventLoopGroup() {
        return eventLoopGroup;
    }

    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChatPartner() {
        return chatPartner;
    }

    public void setEventLoopGroup(EventLoopGroup eventLoopGroup) {
        this.eventLoopGroup = eventLoopGroup;
    }

    public void setBootstrap(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChatPartner(String chatPartner) {
        this.chatPartner = chatPartner;
    }
}
