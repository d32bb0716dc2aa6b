/*
 * Immutable value holding five strings for a news entry; the date stays text and is never parsed.
 */
package de.garlaro.alvomex.api.utils;

import java.beans.ConstructorProperties;

import lombok.Getter;

public class News {

    @Getter
    private final String author;
    @Getter
    private final String date;
    @Getter
    private final String title;
    @Getter
    private final String content;
    @Getter
    private final String link;

    /**
     * Lets java.beans tools match the constructor parameters to the properties by name.
     */
    @ConstructorProperties({"author", "date", "title", "content", "link"})
    public News(String author, String date, String title, String content, String link){
        this.author = author;
        this.date = date;
        this.title = title;
        this.content = content;
        this.link = link;
    }
}
