package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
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
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.News;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.alvomex.protocol.PacketManager;
import net.alvomex.protocol.packet.PacketDisconnect;
import net.alvomex.protocol.packet.PacketNews;

/**
 * Stand-in for the add-on's chat service (rss.chatservice.example:3306), on 127.0.0.1 with the
 * add-on's frames and packets (PacketManager ids, PacketBuf): it answers pings, logs players in
 * (news from chat-service/news.json follow), relays global chat, and records chatlogs, bugs and
 * ideas, link answers and keep-alives. Operator lines (standard input, or command) send what
 * people elsewhere would; README lists them.
 */
public class ChatService {

    private final File newsFile;
    private final Map<Channel, User> users = new ConcurrentHashMap<>();
    private final List<String[]> improvements = new CopyOnWriteArrayList<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private EventLoopGroup group;
    private Channel server;
    private volatile boolean print;

    public ChatService(File stubsDir) {
        this.newsFile = new File(stubsDir, "chat-service/news.json");
    }

    public static void main(String[] args) throws Exception {
        ChatService service = new ChatService(new File(args.length > 0 ? args[0] : "stubs"));
        service.print = true;
        service.start(3306);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null) {
            try {
                service.command(line.trim());
            } catch (RuntimeException exception) {
                service.log("operator line not understood: " + line + " (" + exception + ")");
            }
        }
    }

    public void start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel channel) {
                        channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4))
                                .addLast(new LengthFieldPrepender(4)).addLast(new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        log("listening on 127.0.0.1:" + port);
    }

    public void stop() {
        server.close().syncUninterruptibly();
        group.shutdownGracefully().syncUninterruptibly();
        users.clear();
    }

    /** Everything the service received and did, in order. */
    public List<String> getLog() {
        return log;
    }

    /** One operator line. */
    public void command(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "link":
                send(words[1], 0x0D, buf -> {
                    buf.getBuf().writeShort(0);
                    buf.writeString(words[2]);
                    buf.writeString(words[3]);
                });
                break;
            case "msg":
                message(words[1], 1, rest(line, 3), words[2]);
                break;
            case "bug":
            case "idea":
                String[] improvement = improvements.get(Integer.parseInt(words[1]) - 1);
                message(improvement[1], words[0].equals("bug") ? 2 : 3, rest(line, 2) + "%:%" + improvement[2], "");
                break;
            case "info":
                message(words[1], 4, rest(line, 2), "");
                break;
            case "broadcast":
                send("all", new PacketBroadcastMessage(rest(line, 1)));
                break;
            case "news":
                String[] parts = rest(line, 1).split("\\|", -1);
                send("all", new PacketNews(new News(parts[0], parts[1], parts[2], parts[3], parts[4])));
                break;
            case "clan":
                Clan clan = new Clan(words[2]);
                for (int i = 3; i < words.length; i++) {
                    clan.addMember(words[i].split(":")[0], Clan.Group.valueOf(words[i].split(":")[1]));
                }
                send(words[1], new PacketClanInfo(clan));
                break;
            case "":
                break;
            default:
                log("unknown operator line: " + line);
        }
    }

    private static String rest(String line, int skip) {
        String[] words = line.split(" ", skip + 1);
        return words.length > skip ? words[skip] : "";
    }

    private void message(String to, int type, String text, String sender) {
        send(to, 0x0C, buf -> {
            buf.getBuf().writeShort(type);
            buf.writeString(text);
            buf.writeString(sender);
        });
    }

    private void send(String to, Packet packet) {
        send(to, PacketManager.getId(packet.getClass()), buf -> {
            try {
                packet.write(buf);
            } catch (Exception exception) {
                throw new IllegalStateException(exception);
            }
        });
    }

    /** Sends a packet to a player by name, or to every player logged in ("all"). */
    private void send(String to, int id, Consumer<PacketBuf> body) {
        users.forEach((channel, user) -> {
            if (to.equals("all") || to.equalsIgnoreCase(user.name)) {
                write(channel, id, body);
            }
        });
    }

    private static void write(Channel channel, int id, Consumer<PacketBuf> body) {
        ByteBuf buf = channel.alloc().buffer();
        buf.writeByte(id);
        body.accept(new PacketBuf(buf));
        channel.writeAndFlush(buf);
    }

    private void log(String line) {
        log.add(line);
        if (print) {
            System.out.println("[chat-service] " + line);
        }
    }

    private List<News> news() throws Exception {
        List<News> result = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(new String(Files.readAllBytes(newsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            result.add(new News(entry.get("author").getAsString(), entry.get("date").getAsString(), entry.get("title").getAsString(),
                    entry.get("content").getAsString(), entry.get("link").getAsString()));
        }
        return result;
    }

    private static class User {

        private final UUID uuid;
        private final String name;

        User(UUID uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }
    }

    private class Handler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        protected void channelRead0(ChannelHandlerContext context, ByteBuf frame) throws Exception {
            Channel channel = context.channel();
            Class<? extends Packet> type = PacketManager.getPacketClass(frame.readByte());
            PacketBuf buf = new PacketBuf(frame);
            User user = users.get(channel);
            String who = user == null ? channel.remoteAddress().toString() : user.name;
            if (type == PacketPing.class) {
                log("ping from " + who);
                write(channel, PacketManager.getId(PacketPong.class), pong -> {
                });
            } else if (type == PacketRegistry.class) {
                PacketRegistry registry = new PacketRegistry();
                registry.read(buf);
                login(channel, registry);
            } else if (type == PacketKeepAlive.class) {
                log("keep-alive from " + who);
            } else if (type == PacketMessage.class) {
                short id = frame.readShort();
                buf.readUniqueId();
                String text = buf.readString();
                if (id == 5) {
                    String[] parts = text.split("%#%", 2);
                    log("global chat from " + who + ": " + parts[0]);
                    message("all", 5, parts[0], parts.length > 1 ? parts[1] : "");
                } else {
                    log("message " + id + " from " + who + ": " + text);
                }
            } else if (type == PacketChatlog.class) {
                log("chatlog from " + who + ": user " + buf.readString() + ", link " + buf.readString() + ", trigger "
                        + buf.readString() + ", reporter " + buf.readString() + ", " + new Date(frame.readLong()));
            } else if (type == PacketImprovement.class) {
                PacketImprovement improvement = new PacketImprovement();
                improvement.read(buf);
                improvements.add(new String[]{improvement.getImprovement().name(), who, improvement.getTitle()});
                log(improvement.getImprovement() + " #" + improvements.size() + " from " + who + ": " + improvement.getTitle()
                        + " [" + improvement.getCategory() + "] " + improvement.getDescription());
            } else if (type == PacketDiscordVerification.class) {
                short id = frame.readShort();
                buf.readUniqueId();
                log("link " + (id == 1 ? "accepted" : id == 2 ? "denied" : "removed") + " by " + who + " (" + buf.readString() + ")");
            } else if (type == PacketDisconnect.class) {
                log("disconnect from " + who);
                users.remove(channel);
                channel.close();
            } else {
                log("unknown packet from " + who);
            }
        }

        private void login(Channel channel, PacketRegistry registry) throws Exception {
            boolean elsewhere = users.entrySet().stream()
                    .anyMatch(entry -> entry.getKey() != channel && entry.getKey().isOpen() && entry.getValue().uuid.equals(registry.getUuid()));
            if (elsewhere) {
                log("login of " + registry.getUsername() + " refused: already logged in");
                write(channel, PacketManager.getId(PacketResponse.class),
                        new PacketResponse((short) 1, "Du bist bereits mit einem anderen Client angemeldet.")::write);
                return;
            }
            users.put(channel, new User(registry.getUuid(), registry.getUsername()));
            log("login of " + registry.getUsername() + " (" + registry.getUuid() + ", " + registry.getVersion() + ")");
            write(channel, PacketManager.getId(PacketResponse.class),
                    new PacketResponse((short) 0, "Willkommen, " + registry.getUsername() + "!")::write);
            for (News entry : news()) {
                write(channel, PacketManager.getId(PacketNews.class), new PacketNews(entry)::write);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext context) {
            users.remove(context.channel());
        }
    }
}
