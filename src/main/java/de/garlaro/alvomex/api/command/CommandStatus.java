/*
 * Fetches a public service-status endpoint and reports the availability of each service in chat.
 * getServerStatus flattens the JSON response into a host-to-state map, getService turns a host
 * into a display name, and getAvailability turns a state into a label plus a name that is passed
 * to a.valueOf for the label's color. The map is fetched on every valid call before the option is
 * inspected, so even an unknown option triggers the request.
 */
package de.garlaro.alvomex.api.command;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.garlaro.alvomex.api.utils.APILogger;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import unnamed.a;

public class CommandStatus extends Command {
    public CommandStatus() {
        super("status");
    }

    @Override
    public void execute(String[] args) {
        // Exactly one option is required. Short forms such as "acc" or "smc" are also accepted,
        // although the usage text lists only the long forms.
        if(args.length != 1) {
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *status <all|auth|account|texture|api|sessionmc|sessionmojang>").color(a.m));
            return;
        }


        // The fetch is synchronous: output waits until the response is read or an IOException is
        // logged, and after a failure the map may be empty.
        Map<String, String> status = getServerStatus();
        // Blank lines frame the report and are sent even when the option matches no case.
        Messages.getInstance().sendMessage(new ChatComponentBuilder(""));
        switch (args[0].toLowerCase()) {
            case "all":
                // Entries appear in HashMap iteration order, not in the order of the response, and
                // an empty map prints nothing between the blank lines.
                status.forEach((key, availability) -> {
                    String service = getService(key);
                    String[] result = getAvailability(availability);
                    // A "yellow" state, for example, prints " Limited" with a.valueOf("o") as its
                    // color.
                    Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + service + ":").color(a.g).append(" " + result[0]).color(a.valueOf(result[1])));
                });
                break;
            case "auth":
                String authService = getService("authserver.mojang.com");
                // Every single-service case repeats this lookup with a fixed host key, so a new
                // service needs both a case here and a name in getService.
                String[] authResult = getAvailability(status.get("authserver.mojang.com"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + authService + ":").color(a.g).append(" " + authResult[0]).color(a.valueOf(authResult[1])));
                break;
            case "acc":
            case "account":
                String accountService = getService("account.mojang.com");
                String[] accountResult = getAvailability(status.get("account.mojang.com"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + accountService + ":").color(a.g).append(" " + accountResult[0]).color(a.valueOf(accountResult[1])));
                break;
            case "texture":
                String textureService = getService("textures.minecraft.net");
                String[] textureResult = getAvailability(status.get("textures.minecraft.net"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + textureService + ":").color(a.g).append(" " + textureResult[0]).color(a.valueOf(textureResult[1])));
                break;
            case "api":
                String apiService = getService("api.mojang.com");
                String[] apiResult = getAvailability(status.get("api.mojang.com"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + apiService + ":").color(a.g).append(" " + apiResult[0]).color(a.valueOf(apiResult[1])));
                break;
            case "smc":
            case "sessionmc":
            case "sminecraft":
            case "sessionminecraft":
                String sessionMinecraftService = getService("session.minecraft.net");
                String[] sessionMinecraftResult = getAvailability(status.get("session.minecraft.net"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + sessionMinecraftService + ":").color(a.g).append(" " + sessionMinecraftResult[0]).color(a.valueOf(sessionMinecraftResult[1])));
                break;
            case "sm":
            case "sessionm":
            case "smojang":
            case "sessionmojang":
                String sessionMojangService = getService("sessionserver.mojang.com");
                String[] sessionMojangResult = getAvailability(status.get("sessionserver.mojang.com"));
                Messages.getInstance().sendMessage(new ChatComponentBuilder(" " + sessionMojangService + ":").color(a.g).append(" " + sessionMojangResult[0]).color(a.valueOf(sessionMojangResult[1])));
                break;
        }

        Messages.getInstance().sendMessage(new ChatComponentBuilder(""));
    }

    private String getService(String service) {
        // A host with no case here is shown by its raw host name.
        switch (service) {
            case "session.minecraft.net":
                return "Minecraft Sessionserver";
            case "account.mojang.com":
                return "Mojang Accountserver";
            case "authserver.mojang.com":
                return "Mojang Authentifizierungsserver";
            case "sessionserver.mojang.com":
                return "Mojang Sessionserver";
            case "api.mojang.com":
                return "Mojang API";
            case "textures.minecraft.net":
                return "Minecraft Texturen Server";
        }

        return service;
    }

    private String[] getAvailability(String availability) {
        // a missing entry (e.g. status server unreachable) falls through to "Unknown"
        switch (String.valueOf(availability).toLowerCase()) {
            case "green":
                // The second element is never displayed: the caller passes it to a.valueOf to
                // choose the label's color, so it must stay a name that call accepts.
                return new String[]{"Online", "k"};
            case "yellow":
                return new String[]{"Limited", "o"};
            case "red":
                return new String[]{"Offline", "m"};
        }
        return new String[]{"Unknown", "h"};
    }

    private Map<String, String> getServerStatus() {
        Map<String, String> status = Maps.newHashMap();

        JsonParser parser = new JsonParser();
        // Each line of the response is parsed as a JSON array of objects, and every key and value
        // of every object is merged into one map, with a later duplicate host overwriting an
        // earlier one. For example, [{"api.mojang.com":"green"}] gives api.mojang.com mapped to
        // green.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL("https://status.mojang.com/check").openConnection().getInputStream()))) {
            String line;
            while((line = reader.readLine()) != null) {
                JsonArray array = parser.parse(line).getAsJsonArray();
                for(Object object : array) {
                    JsonObject states = (JsonObject) object;
                    for(Map.Entry<String, JsonElement> entry : states.entrySet()) {
                        status.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is handled here: it is logged, and the entries read before it are
            // returned.
            APILogger.getLogger().error(e);
        }

        return status;
    }
}
