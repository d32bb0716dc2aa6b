package de.garlaro.alvomex.api.utils.chat;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A received global chat message: the sender's prefix (with & codes) and the text.
 */
@Getter
@AllArgsConstructor
public class Message {

    private final String prefix;
    private final String message;
}
