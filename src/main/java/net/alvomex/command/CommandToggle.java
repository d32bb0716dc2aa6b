/*
 * Flips a boolean setting named by the single argument, saves the new value to the config and
 * tells the player in chat. Unknown names get a list of all boolean setting keys, and non-boolean
 * settings are refused. clan_chat and private_chat get their own messages, while every other key
 * gets a generic enabled/disabled line.
 */
package net.alvomex.command;

import de.garlaro.alvomex.api.command.Command;
import de.garlaro.alvomex.api.settings.Setting;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import java.util.List;
import java.util.stream.Collectors;

import net.alvomex.AlvoMex;

import unnamed.a;

public class CommandToggle extends Command{

	public CommandToggle() {
		super("toggle");
	}

	@Override
	public void execute(String[] args) {
		// Both zero and more than one argument show the usage, so exactly one name reaches the
		// lookup.
		if(args.length == 0) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *toggle [Einstellungsname]").color(a.m));
			return;
		}

		if(args.length > 1) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *toggle [Einstellungsname]").color(a.m));
			return;
		}

		Setting setting = SettingsManager.getSetting(args[0]);

		if(setting == null) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Diese Einstellung konnte nicht gefunden werden.").color(a.m));
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verf\u00fcgbare:").color(a.m));
			// Only boolean settings are listed, because only those can be toggled here.
			List<Setting> settingBooleans = SettingsManager.getSettings().stream().filter(Setting::isSettingBoolean).collect(Collectors.toList());
			Messages.getInstance().sendMessage(new ChatComponentBuilder(settingBooleans.stream().map(Setting::getKey).collect(Collectors.joining(", "))).color(a.m));
			return;
		}

		if(!setting.isSettingBoolean()) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Diese Einstellung kann nicht ge\u00e4ndert werden. Gehe hierf\u00fcr in das Einstellungs-Gui.").color(a.m));
			return;
		}

		// The value is inverted in memory, then written under the setting's own key and saved
		// before any message is sent.
		setting.toSettingBoolean().value = !setting.toSettingBoolean().value;
		AlvoMex.getInstance().getConfig().addProperty(setting.getKey(), setting.toSettingBoolean().value);
		AlvoMex.getInstance().saveConfig();

		boolean enabled = setting.toSettingBoolean().value;

		// Messages follow the new value, so true reports the feature as now on.
		switch(setting.getKey()) {
		case "clan_chat":
			if(enabled) {
				Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du siehst nun wieder alle").color(a.k).append(" Clan").color(a.b).append(" Benachrichtigungen.").color(a.k));
			}else {
				Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du siehst nun keine").color(a.m).append(" Clan").color(a.b).append(" Benachrichtigungen mehr.").color(a.m));
			}
			break;
		case "private_chat":
			if(enabled) {
				Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du erh\u00e4ltst nun wieder").color(a.k).append(" private Nachrichten").color(a.o).append(".").color(a.k));
			}else {
				Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du erh\u00e4ltst nun keine").color(a.m).append(" privaten Nachrichten").color(a.o).append(".").color(a.m));
			}
			break;
		default:
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder(setting.getKey()).color(a.d).append(" wurde ").color(a.h).append(enabled ? " aktiviert." : " deaktiviert.").color(enabled ? a.k : a.m));
		}
	}


}
