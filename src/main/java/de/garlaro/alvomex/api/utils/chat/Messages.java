package de.garlaro.alvomex.api.utils.chat;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import unnamed.ave;
import unnamed.fa;

public class Messages {

    /**
     * Created once when the class loads.
     */
    private static Messages instance;

    static {
        instance = new Messages();
    }

    /**
     * Diese Methode sendet eine JSON Nachricht
     */
    public void sendMessage(@NonNull ChatComponentBuilder componentBuilder) {

        // While h is null, nothing is sent and the message is dropped.
        if (ave.A().h == null)
            return;

        ave.A().h.a(componentBuilder.create());

    }

    /**
     * Diese Methode sendet eine JSON Nachricht
     */
    public void sendMessage(@NonNull ChatComponent... chatComponents) {

        if (ave.A().h == null)
            return;

        // Each component goes out as a separate message; null elements in the array are not
        // checked.
        for (ChatComponent chatComponent : chatComponents)
            ave.A().h.a(chatComponent.getText());

    }

    /**
     * Diese Methode sendet eine JSON Nachricht
     * Überladene Methode zum senden einer Nachricht mit ChatComponentBuilder
     */
    @NonNull
    public void sendMessage(PrefixType type, ChatComponentBuilder componentBuilder) {

        if (ave.A().h == null)
            return;

        // The prefix is the root text and the builder output is appended after it.
        ave.A().h.a(new fa(type.getPrefix()).a(componentBuilder.create()));

    }

    /**
     * Diese Methode sendet eine JSON Nachricht
     * Überladene Methode zum senden einer Nachricht mit ChatComponent
     */
    @NonNull
    public void sendMessage(PrefixType type, ChatComponent... chatComponents) {

        if (ave.A().h == null)
            return;

        // The prefix is repeated on every component because each is sent on its own.
        for (ChatComponent chatComponent : chatComponents)
            ave.A().h.a(new fa(type.getPrefix()).a(chatComponent.getText()));

    }

    /**
     * Diese Methode gibt die ClassInstanz der Klasse "Messages" zurück
     */
    public static Messages getInstance() {
        return instance;
    }

    /**
     * Prefix für Chat-Nachrichten
     */
    @Getter
    @RequiredArgsConstructor
    public enum PrefixType {

        /**
         * Every prefix ends with a separator and a space so the message text follows directly;
         * MESA has no leading "§8 » ".
         */
        DEFAULT("§8 » §aServerSupport §8| "),
        DISCORD("§8 » §3Discord §8| "),
        IDEA("§8 » §eIdee §8| "),
        BUG("§8 » §cBug §8| "),
        CONVERSATION("§8 » §9Nachricht §8| "),
        CHAT("§8 » §2Chat §8| "),
        SERVER("§8 » §4Server §8| "),
        STATISTICS("§8 » §dStatistics §8| "),
        INFO("§8 » §4§lINFO §8| "),
        MESA("§cMESACHAT §8» ");

        private final String prefix;

    }

}
