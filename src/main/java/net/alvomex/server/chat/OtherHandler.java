/*
 * Reads each unformatted chat line from the server and keeps client state in step with it: the
 * nick status, the local party, the clan member list, clan-war and game teams, and game ids. It
 * also shows notifications for some lines. handle runs the listeners in a fixed order and may hide
 * the line. The manualPartyList flag is shared between the join branch and the list-parsing
 * branches. Every setting is read through SettingsManager each time a line arrives, so changes
 * take effect on the next line.
 */
package net.alvomex.server.chat;

import de.garlaro.alvomex.api.AlvoMexAPI;
import de.garlaro.alvomex.api.settings.SettingsManager;
import de.garlaro.alvomex.api.utils.Clan;
import de.garlaro.alvomex.api.utils.Replay;
import de.garlaro.alvomex.api.utils.Utils;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;
import de.garlaro.alvomex.api.utils.clanwar.ClanWar;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarPlayer;
import de.garlaro.alvomex.api.utils.clanwar.ClanWarTeam;
import de.garlaro.alvomex.api.utils.game.Game;
import de.garlaro.alvomex.api.utils.game.GameType;
import de.garlaro.alvomex.api.utils.visual.Team;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.labymod.core.LabyModCore;
import net.labymod.main.LabyMod;
import net.labymod.servermanager.ChatDisplayAction;
import net.alvomex.LabyAlvoMex;
import net.alvomex.utils.LabyParty;

import unnamed.a;
import unnamed.ave;

public class OtherHandler {

    /**
     * Notification titles: PARTY is passed to every party notification and FRIENDS to both friend
     * notifications.
     */
    private final String PARTY = a.f + a.r.toString() + "Party";
    private final String FRIENDS = a.e + a.r.toString() + "Freunde";

	/**
	 * True while list output belongs to the player. The join branch sets it to false so that the
	 * reply to its own "/party list" is parsed into the local party. The single-space line that
	 * ends the list sets it back to true.
	 */
	public boolean manualPartyList = true;
	/**
	 * When false, the next clan member block is hidden once and the flag goes back to true.
	 */
	public boolean manualClanList = true;

	/**
	 * Entry point for each chat line; the result is HIDE or NORMAL.
	 */
	public ChatDisplayAction handle(String unformatted) {
		return listen(unformatted);
	}

	/**
	 * The nick, friends and game listeners return nothing and always run first, so their state
	 * updates happen even when a later listener hides the line. Of the other three, the first one
	 * to return true decides HIDE and the rest are skipped.
	 */
	private ChatDisplayAction listen(String unformatted) {
		listenToNick(unformatted);
		listenToFriends(unformatted);
		listenToGame(unformatted);
		if (listenToParty(unformatted))
			return ChatDisplayAction.HIDE;
		if (listenToClan(unformatted))
			return ChatDisplayAction.HIDE;
		if (listenToPrivateChat(unformatted))
			return ChatDisplayAction.HIDE;
		return ChatDisplayAction.NORMAL;
	}

	/**
	 * Names are taken by splitting on single spaces and picking a fixed word index. Example: "Nick
	 * ▏ Du heißt nun Foo." splits into Nick, ▏, Du, heißt, nun, Foo. so index 5 is "Foo.", which
	 * becomes "Foo" once the dot is removed.
	 */
	private void listenToNick(String unformatted) {
		if (unformatted.startsWith("Nick \u258f ")) {
			if (unformatted.contains("Du heißt nun")) {
				String nickname = unformatted.split(" ")[5].replace(".", "");
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNickname(nickname);
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNicked(true);
			} else if (unformatted.contains("Dein Nickname wurde")) {
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNickname(null);
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNicked(false);
			} else if (unformatted.contains("Autonick wurde aktiviert")) {
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setAutoNick(true);
			} else if (unformatted.contains("Autonick wurde deaktiviert")) {
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setAutoNick(false);
			} else if (unformatted.contains("Dein Nickname wurde zurückgesetzt")) {
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNickname("");
				AlvoMexAPI.getInstance().getAlvoMexPlayer().setNicked(false);
			}
		}
		// "RewisServer ▏ Dir wurde der Nickname Foo ..." has the nickname at word index 6.
		if (unformatted.startsWith("RewisServer \u258f Dir wurde der Nickname")) {
			String nickname = unformatted.split(" ")[6];
			AlvoMexAPI.getInstance().getAlvoMexPlayer()
					.setNickname(nickname);
			AlvoMexAPI.getInstance().getAlvoMexPlayer().setNicked(true);
		}
	}

	private void listenToFriends(String unformatted) {
		// This only shows notifications and never hides the line. With "show_friends" off, nothing
		// happens.
		if (unformatted.startsWith("Freunde \u258f ")) {
			if(SettingsManager.getSetting("show_friends").toSettingBoolean().value) {
				// In "Freunde ▏ Foo ist nun online", the name is word 2.
				String name = unformatted.split(" ")[2];
				if (unformatted.contains("ist nun online")) {
					LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
							"http://dl.addon-assets.example/projects/addons/rss/api/pictures/friends.png", FRIENDS,
							a.o + name + a.k + " ist nun online");
				} else if (unformatted.contains("ist offline gegangen")) {
					LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
							"http://dl.addon-assets.example/projects/addons/rss/api/pictures/friends.png", FRIENDS,
							a.o + name + a.m + " ist offline gegangen");
				}
			}
		}
	}

	/**
	 * Returns true only in the list-parsing branches below, and only when "party_list" is off.
	 * Every notification branch ends at the final return false, so those lines stay visible in
	 * chat. The gates read "not in a party, or neither party_general nor the specific setting on",
	 * because && binds tighter than ||.
	 */
	private boolean listenToParty(String unformatted) {
		if (unformatted.startsWith("Party \u258f ") && unformatted.contains("eingeladen")) {
			// No isInParty() check here, because an invitation mostly reaches a player without a
			// party. The line is left alone when both "party_general" and the specific setting are off.
			if(!isPartyGeneral() && !SettingsManager.getSetting("party_invite").toSettingBoolean().value)
				return false;
			if (unformatted.contains("Du wurdest von")) {
				// "Party ▏ Du wurdest von Foo ..." has the inviter at word 5. Any other invite
				// line, such as "Party ▏ Foo wurde ...", has the name at word 2.
				String name = unformatted.split(" ")[5];
                LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                        "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                        a.g + "Der Spieler " + a.k + name + a.g + " hat dich in eine Party eingeladen");
			} else {
				String name = unformatted.split(" ")[2];
                LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                        "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                        a.g + "Der Spieler " + a.k + name + a.g + " wurde in die Party eingeladen");
			}
		} else if (unformatted.startsWith("Party \u258f Du wurdest aus der Party gekickt!")) {
			// The notification and the clearing of the local party both sit behind this gate, so
			// they run or are skipped together.
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_kick").toSettingBoolean().value)
				return false;
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.m + "Du wurdest aus der Party gekickt");
			LabyAlvoMex.getLabyMod().setParty(null);
		} else if (unformatted.startsWith("Party \u258f Da Du noch keine Party erstellt hast")) {
			// Not gated by any setting: a new local party is created with the player as leader.
			LabyAlvoMex.getLabyMod().setParty(new LabyParty());
			LabyAlvoMex.getLabyMod().getParty().setLeader(LabyMod.getInstance().getPlayerName());
		} else if (unformatted.contains("wurde aus der Party gekickt!")) {
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_kick").toSettingBoolean().value)
				return false;
			String name = unformatted.split(" ")[2];
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.m + "Der Spieler " + a.k + name + a.m + " wurde aus der Party gekickt");
			LabyAlvoMex.getLabyMod().getParty().removeMember(name);
		} else if (unformatted.startsWith("Party \u258f Du hast die Party verlassen!")) {
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_leave").toSettingBoolean().value)
				return false;
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.m + "Du hast die Party verlassen");
			LabyAlvoMex.getLabyMod().setParty(null);
		} else if (unformatted.contains("hat die Party verlassen")) {
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_leave").toSettingBoolean().value)
				return false;
			String name = unformatted.split(" ")[2];
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.m + "Der Spieler " + a.k + name + a.m + " hat die Party verlassen");

			LabyAlvoMex.getLabyMod().getParty().removeMember(name);
		} else if (unformatted.startsWith("Party \u258f Deine Party wurde gelöscht")
				|| unformatted.startsWith("[Party] Die Party wurde vom Partyleader gelöscht!")) {
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_delete").toSettingBoolean().value)
				return false;
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.m + "Die Party wurde gelöscht!");
			LabyAlvoMex.getLabyMod().setParty(null);
		} else if (unformatted.startsWith("Party \u258f") && unformatted.contains("ist der Party beigetreten")) {
			// No isInParty check here, because the player's own join is the event that creates the
			// local party.
			if(!isPartyGeneral() && !SettingsManager.getSetting("party_join").toSettingBoolean().value)
				return false;
			String name = unformatted.split(" ")[2];
			// The name is compared with the player's own name, ignoring case, to tell the player's
			// own join apart from someone else's.
			if (name.equalsIgnoreCase(LabyMod.getInstance().getPlayerName())) {
                LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                        "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                        a.k + "Du bist der Party beigetreten");
				LabyAlvoMex.getLabyMod().setParty(new LabyParty());
				// The flag is cleared before the command is sent, so the list lines that follow
				// are already parsed when they arrive.
				manualPartyList = false;
				// request the member list to fill the party
				LabyModCore.getMinecraft().getPlayer().e("/party list");
			} else {
                LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                        "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                        a.k + name + a.g + " joined the party");
				// Without a local party (one made before the start) there is no member list to add to.
				if (LabyAlvoMex.getLabyMod().isInParty())
					LabyAlvoMex.getLabyMod().getParty().addMember(name);
			}
		} else if (unformatted.startsWith("Party \u258f") && unformatted.contains("ist der neue Partyleader")) {
			if(!LabyAlvoMex.getLabyMod().isInParty()
					|| !isPartyGeneral() && !SettingsManager.getSetting("party_promote").toSettingBoolean().value)
				return false;
			// In "Party ▏ Foo ist der neue Partyleader", the new leader is word 2. It replaces the
			// leader in the local party before the notification shows.
			String name = unformatted.split(" ")[2];
			LabyAlvoMex.getLabyMod().getParty().changeLeader(name);
            LabyMod.getInstance().getGuiCustomAchievement().displayAchievement(
                    "http://dl.addon-assets.example/projects/addons/rss/api/pictures/party.png", PARTY,
                    a.k + name + a.g + " ist der neue Partyleader");
        } else if (unformatted.startsWith("    \u2605") && unformatted.contains(" Party \u2605")) {
			//get Partyleader
			if(!manualPartyList) {
				// The leader name is the text before the apostrophe, with the star characters
				// and the leading spaces removed.
				String name = unformatted.split("'")[0];
				LabyAlvoMex.getLabyMod().getParty().setLeader(name.replace("\u2605", "").trim());
				// With "party_list" on, the line is parsed and still shown. With it off, the line
				// is hidden.
				if(!SettingsManager.getSetting("party_list").toSettingBoolean().value)
					return true;

			}
		} else if (unformatted.startsWith("    ") && unformatted.contains("\u2192")) {
			//get member
			if(LabyAlvoMex.getLabyMod().isInParty() && !manualPartyList) {
				// Example: "    → Foo" split at the arrow gives index 1 " Foo", and removing all
				// spaces leaves "Foo".
				String name = unformatted.split("\u2192")[1].replaceAll(" ", "");
				LabyAlvoMex.getLabyMod().getParty().addMember(name);
				if(!SettingsManager.getSetting("party_list").toSettingBoolean().value)
					return true;

			}
		} else if (unformatted.startsWith("    ") && unformatted.contains("Mitglieder")){
			//hide members line
			if(!manualPartyList) {
				if(!SettingsManager.getSetting("party_list").toSettingBoolean().value)
					return true;

			}
		} else if (unformatted.equals(" ")) {
			//hide last line
			if(!manualPartyList) {
				// The list ends here, so later lists and blank lines are the player's own again.
				manualPartyList = true;
				if(!SettingsManager.getSetting("party_list").toSettingBoolean().value)
					return true;
			}
		}
		return false;
	}

	private void listenToGame(String unformatted) {
		// The pending command is handed to the player's sendMessage and then reset to null, so it
		// is used only once.
		if(unformatted.startsWith("Dein Spiel wurde nicht gefunden")) {
            AlvoMexAPI.getInstance().getAlvoMexPlayer().sendMessage(Utils.getPendingCommand());
            Utils.setPendingCommand(null);
            Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Du wurdest in das Replay teleportiert.").color(a.g));
        }
		// Clan-war games take the first branch. Every other game type uses the team line only to
		// set up the player's own Game.
		if (AlvoMexAPI.getInstance().getGameType() == GameType.FUNCLANWAR
				|| AlvoMexAPI.getInstance().getGameType() == GameType.CLANWAR) {
			// Example: "---------------- Teams Rot: A, B" is split at the colon. The left part
			// split on spaces gives "Rot" at index 2. The right part " A, B" with spaces removed
			// is "A,B", which splits into A and B.
			if (unformatted.startsWith("---------------- Teams")) {
				String[] teamArray = unformatted.split(":");
				// Team
				String teamName = teamArray[0].split(" ")[2];
				// Any team name other than "Rot", ignoring case, maps to "Blau".
				Team team = Team.getTeam(teamName.equalsIgnoreCase("Rot") ? "Rot" : "Blau");
				// Players
				String[] mates = teamArray[1].replaceAll(" ", "").split(",");
				List<ClanWarPlayer> players = new ArrayList<>();
				for (String mate : mates)
					players.add(new ClanWarPlayer(mate));
				ClanWarTeam clanWarTeam = new ClanWarTeam(team, players, true);
				// Each player gets a link back to its team, which the kill handling below reads
				// through getPlayer(name).getTeam().
				clanWarTeam.getPlayers().forEach(player -> {
					player.setTeam(clanWarTeam);
				});
				// A ClanWar is created on the first team line and reused for later ones, so each
				// team line is set on the same object.
				if (AlvoMexAPI.getInstance().getAlvoMexPlayer().isInClanWar())
					AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar().setTeam(clanWarTeam);
				else {
					AlvoMexAPI.getInstance().getAlvoMexPlayer().setClanWar(new ClanWar());
					AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar().setTeam(clanWarTeam);
				}
				if (SettingsManager.getSetting("clan_war").toSettingBoolean().value) {
					// clear the sidebar scoreboard slot
					ave.A().f.Z().a(1, null);
					Messages.getInstance().sendMessage(Messages.PrefixType.INFO,
							new ChatComponentBuilder(
									"Das Scoreboard wurde versteckt bis die " + "Runde zu Ende ist, da das"
											+ " CW-Overlay aktiviert" + " ist.").color(a.d));
				}
			}
			// Kill, bed and leave tracking runs only after a team line has created the clan war.
			if (AlvoMexAPI.getInstance().getAlvoMexPlayer().isInClanWar()) {
				if (unformatted.startsWith("[FunCW]") || unformatted.startsWith("[CWRush]")) {
					// In "[FunCW] Foo ...", the player is word 1. A kill or death only marks the
					// player as dead once their team's bed is gone.
					if (unformatted.contains("getötet")) {
						String player = unformatted.split(" ")[1];
						ClanWarTeam playerTeam = AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar()
								.getPlayer(player).getTeam();
						if (!playerTeam.hasBed()) {
							playerTeam.getPlayer(player).setAlive(false);
						}
					}
					if (unformatted.contains("gestorben")) {
						String player = unformatted.split(" ")[1];
						ClanWarTeam playerTeam = AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar()
								.getPlayer(player).getTeam();
						if (!playerTeam.hasBed()) {
							playerTeam.getPlayer(player).setAlive(false);
						}
					}
				}
				if (unformatted.startsWith("[FunCW] Das Bett von Team") || unformatted.startsWith("[CWRush] Das Bett von Team")) {
					// Any bed line that does not contain "Blau" marks the red team's bed as lost.
					if (unformatted.contains("Blau")) {
						AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar()
								.getTeamBlue().setBed(false);
					} else {
						AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar()
								.getTeamRed().setBed(false);
					}
				}
				if(unformatted.startsWith("[FunCW]") || unformatted.startsWith("[CWRush]")) {
					// Leaving marks the player as dead whatever the state of their team's bed.
					if(unformatted.contains("hat") && unformatted.contains("verlassen")) {
						AlvoMexAPI.getInstance().getAlvoMexPlayer().getClanWar().getPlayer(unformatted.split(" ")[1]).setAlive(false);
					}
				}
			}
		} else {
			if (unformatted.startsWith("---------------- Teams")) {
				String[] teamArray = unformatted.split(":");
				// The team is only recorded when the player's own name appears after the colon. A
				// Game is created only for RUSH, BEDWARS and SKYWARS.
				if (teamArray[1].contains(LabyMod.getInstance().getPlayerName())) {
					// Bekomme Team
					Team team = Team.getTeam(teamArray[0].split(" ")[2]);
					if (AlvoMexAPI.getInstance().getGameType() == GameType.RUSH) {
						AlvoMexAPI.getInstance().setGame(new Game(GameType.RUSH, team));
					} else if (AlvoMexAPI.getInstance().getGameType() == GameType.BEDWARS) {
						AlvoMexAPI.getInstance().setGame(new Game(GameType.BEDWARS, team));
					} else if (AlvoMexAPI.getInstance().getGameType() == GameType.SKYWARS) {
						AlvoMexAPI.getInstance().setGame(new Game(GameType.SKYWARS, team));
					}
				}
			}
			if (AlvoMexAPI.getInstance().isInGame() && AlvoMexAPI.getInstance().getGame().isIngame()) {
				// The expected prefix is built from the game type's display name and the player's
				// own team name, so only the loss of the player's own bed matches.
				if (unformatted.startsWith(AlvoMexAPI.getInstance().getGame().getType().getDisplayName()
						+ " \u258f Das Bett von Team " + AlvoMexAPI.getInstance().getGame().getTeam().getName()
						+ " wurde")) {
					AlvoMexAPI.getInstance().getGame().setBed(false);
				}
			}
		}
		if (unformatted.contains("Link zur GameId:") && unformatted.contains("http://game.rewinside.tv/")){
			String[] args = unformatted.split(" ");
			// The link is taken as word 5 of the line.
			String gameId = args[5];
			if(!SettingsManager.getSetting("copy_game_log").toSettingBoolean().value) {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(gameId.split("[/]")[3]), null);
			} else {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(gameId), null);
			}
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Die GameId wurde in die Zwischenablage kopiert.").color(a.g));
			// Kept in the replay history, as the replays loaded from the file are.
			new Replay(AlvoMexAPI.getInstance().getGameType(), gameId, new Date());
		}
	}

	private boolean listenToClan(String unformatted){
		// The member list arrives as one message with embedded newlines, and each line is read in
		// order.
		if(unformatted.startsWith("\n--------------- Mitglieder")){
			// Parsed only while no clan is known, so the first list fills it and later lists leave
			// it alone.
			if(!AlvoMexAPI.getInstance().isInClan()){
				String[] args = unformatted.split("\n");
				Clan.Group selectedGroup = null;
				Clan clan = null;
				for (String line : args
						) {
					line = line.trim() ;
					// Example: "Name: Foo Bar" gives "Foo Bar" after the colon, and removing the
					// spaces stores "FooBar".
					if(line.startsWith("Name"))
						clan = new Clan(line.split(":")[1].replaceAll(" ",""));

					// Group heading lines set selectedGroup for the bullet lines that follow them.
					// A bullet line that comes before any heading gets a null group.
					if(line.startsWith("Leader"))
						selectedGroup = Clan.Group.LEADER;
					else if(line.startsWith("Co-Leader")) {
						selectedGroup = Clan.Group.CO_LEADER;
					} else if(line.startsWith("Senior")) {
						selectedGroup = Clan.Group.SENIOR;
					} else if(line.startsWith("Mod")) {
						selectedGroup = Clan.Group.MOD;
					} else if(line.startsWith("User")) {
						selectedGroup = Clan.Group.USER;
					} else if(line.startsWith("Trial")) {
						selectedGroup = Clan.Group.TRIAL;
					}

					// Bullet lines are skipped until a Name line has created the clan. Spaces, the
					// bullet and the ✕ mark are removed to leave the member name.
					if(line.contains("\u2022") && clan != null) {
						clan.addMember(line.replaceAll(" ", "").replace("\u2022", "").replace("\u2715", "")
								, selectedGroup);
					}
				}
				// Set even when no Name line was found, in which case the clan becomes null.
				AlvoMexAPI.getInstance().setClan(clan);

				if(clan != null) {
					clan.getGroup(LabyMod.getInstance().getPlayerName());
				}
			}
			// Hides this member block once and then restores the default, so later lists show
			// normally.
			if(!manualClanList) {
				manualClanList = true;
				return true;
			}
		} if(unformatted.startsWith("CLAN | ")){
			if(!SettingsManager.getSetting("clan_chat").toSettingBoolean().value) {
				return true;
            }
		}
		return false;
	}

	private boolean listenToPrivateChat(String unformatted) {
		// Private messages are hidden when "private_chat" is off and shown otherwise.
		if(unformatted.startsWith("PRIVAT \u258f ")) {
			if(!SettingsManager.getSetting("private_chat").toSettingBoolean().value)
				return true;
		}
    	return false;
	}

	/**
	 * Master party switch. Each party gate lets a line through when either this switch or that
	 * event's own setting is on.
	 */
	private boolean isPartyGeneral() {
		return SettingsManager.getSetting("party_general").toSettingBoolean().value;
	}

}
