package de.garlaro.alvomex.api.command;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps lowercased names and aliases to commands, so one command can sit under several keys.
 */
public class CommandHandler {

    private Map<String, Command> commands = new HashMap<>();

    /**
     * Executes a command
     *
     * @param command the commands names which should be executed
     * @param args    the arguments from the command
     * @return whether a command is registered with the [command] parameter
     */
    public boolean execute(final String command, final String[] args) {
        boolean found = false;
        // Keys are unique, so at most one command runs per call even though every key is scanned.
        for (String commandName : commands.keySet()) {
            if (command.equalsIgnoreCase(commandName)) {
                found = true;
                commands.get(commandName).execute(args);
            }
        }
        return found;
    }

    /**
     * Registers a new command
     *
     * @param command the command which should be registered
     */
    public void registerCommand(final Command command) {
        // A later registration with the same name or alias replaces the earlier mapping.
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            commands.put(alias.toLowerCase(), command);
        }
    }


    /**
     * Returns all registered command
     *
     * @return all commands
     */
    public Map<String, Command> getCommands() {
        // Returns the live map, so changes to it affect dispatch.
        return commands;
    }
}
