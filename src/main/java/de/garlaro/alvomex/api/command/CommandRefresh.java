/*
 * Empties the user manager's users collection, then requests the local player's UserData again.
 * When that request is accepted, the tag team is set from the rank id. Any argument turns the
 * command into a usage hint.
 */
package de.garlaro.alvomex.api.command;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.userdata.UserData;
import de.garlaro.alvomex.api.userdata.UserDataCallback;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import unnamed.a;

public class CommandRefresh extends Command {

    public CommandRefresh() {
        super("refresh");
    }

    @Override
    public void execute(String[] args) {

        if (args.length == 0) {

            AlvoMexAPI.getInstance().getUserManager().getUsers().clear();
            // "Refreshed!" is sent before the request is made, so it appears whether or not the
            // data is later accepted.
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Refreshed!").color(a.k));

            AlvoMexAPI.getInstance().getUserManager().getUserData(AlvoMexAPI.getInstance().getUuid(), new UserDataCallback<UserData>() {
                @Override
                public void accept(UserData userData) {
                    userData.setTagTeam(AlvoMexAPI.getInstance().getTagTeamById(userData.getRankId()));
                }

                @Override
                public void deny(UserData userData) {

                }
            });
        } else {
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *refresh").color(a.m));
        }
    }
}
