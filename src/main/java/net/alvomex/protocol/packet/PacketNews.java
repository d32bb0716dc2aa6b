/*
 * Carries one news entry as five strings: author, date, title, content and link. read builds a
 * News from them, and handle appends it to the API's news list, where earlier entries are kept and
 * duplicates are not filtered.
 */
package net.alvomex.protocol.packet;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.protocol.Packet;
import de.garlaro.alvomex.api.protocol.PacketBuf;
import de.garlaro.alvomex.api.utils.News;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A news entry from the chat service, listed on the News layout.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PacketNews extends Packet {

    private News news;

    @Override
    public void read(PacketBuf buf) {
        // Java evaluates arguments left to right, so the five reads follow the order write sends
        // them. This requires News's constructor to take author, date, title, content and link in
        // that order.
        this.news = new News(buf.readString(), buf.readString(), buf.readString(), buf.readString(), buf.readString());
    }

    @Override
    public void write(PacketBuf buf) {
        buf.writeString(news.getAuthor());
        buf.writeString(news.getDate());
        buf.writeString(news.getTitle());
        buf.writeString(news.getContent());
        buf.writeString(news.getLink());
    }

    @Override
    public void handle() {
        AlvoMexAPI.getInstance().getNews().add(news);
    }
}
