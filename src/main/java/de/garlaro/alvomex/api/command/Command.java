package de.garlaro.alvomex.api.command;

import lombok.Getter;

/**
 * A client command, typed with the command prefix; CommandHandler registers it under its name and
 * every alias.
 */
@Getter
public abstract class Command {

    private final String name;
    private final String[] aliases;

    public Command(String name, String... aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public abstract void execute(String[] args);
}
