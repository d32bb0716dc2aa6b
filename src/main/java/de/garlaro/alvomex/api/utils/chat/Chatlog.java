/*
 * Holds one chat log entry. Lombok generates getters and a constructor taking user, link, trigger,
 * date and violation in that order.
 */
package de.garlaro.alvomex.api.utils.chat;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class Chatlog {

    private final String user;
    private final String link;
    private final String trigger;
    private final Date date;
    private final Violation violation;

}
