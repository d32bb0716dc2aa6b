/*
 * Lists online LabyConnect friends in chat, ten per page, with the page chosen by an optional
 * number argument. Online friends are filtered from the sorted friend list and split into 1-based
 * pages held in a map. The requested page is printed as a header, then one line per friend with
 * name and current server address. A hint for the next page follows when there is one.
 */
package net.alvomex.command;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import de.garlaro.alvomex.api.command.Command;
import de.garlaro.alvomex.api.utils.chat.ChatComponentBuilder;
import de.garlaro.alvomex.api.utils.chat.Messages;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.labymod.labyconnect.user.ChatUser;
import net.labymod.main.LabyMod;

import unnamed.a;

public class CommandLabyFriends extends Command {

	public CommandLabyFriends() {
		super("friends");
	}

	@Override
	public void execute(String[] args) {
		// More than one argument only shows the usage; zero or one argument is handled below.
		if (args.length > 1) {
			Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Verwende: *friends").color(a.m));
			return;
		}
		List<ChatUser> onlineFriends = LabyMod.getInstance().getLabyConnect().getSortFriends().stream().filter(ChatUser::isOnline).collect(Collectors.toList());
		Map<Integer, List<ChatUser>> friendPages = Maps.newHashMap();
		
		// Ceiling division: 23 friends give 23 / 10 = 2 plus 1 for the remainder, so 3 pages; no
		// online friends give 0 pages.
		int totalPages = onlineFriends.size() / 10;
		if(onlineFriends.size() % 10 != 0)totalPages+=1;

		int currentPage = 1, i = 0;
		// i counts the friends on the current page, and at 10 the page number advances. With 23
		// friends, pages 1 and 2 get 10 each and page 3 gets 3.
		for (ChatUser onlineFriend : onlineFriends) {
			if(i == 10) {
				currentPage += 1;
				i = 0;
			}

			if(!friendPages.containsKey(currentPage)) friendPages.put(currentPage, Lists.newArrayList());
			friendPages.get(currentPage).add(onlineFriend);
			i += 1;
		}
		
		if(args.length == 0) {
			Messages.getInstance().sendMessage(new ChatComponentBuilder("=============").color(a.l).append(" LabyMod-Freunde").color(a.g).append(" |").color(a.i).append(" Seite 1/" + totalPages).color(a.g).append(" =============").color(a.l));
			// getOrDefault yields an empty list when no friend is online, because page 1 is never
			// created in that case.
			for (ChatUser onlineFriend : friendPages.getOrDefault(1, Lists.newArrayList())) {
				Messages.getInstance().sendMessage(new ChatComponentBuilder(" -").color(a.h).append(" " + onlineFriend.getGameProfile().getName()).color(a.k).append(" [").color(a.h).append(onlineFriend.getCurrentServerInfo().getDisplayAddress()).color(a.p).append("]").color(a.h));
			}
			Messages.getInstance().sendMessage(new ChatComponentBuilder(""));
			if(totalPages > 1) Messages.getInstance().sendMessage(new ChatComponentBuilder("N\u00e4chste Seite:").color(a.h).append(" *friends 2").color(a.g).underlined(true));
			return;
		}
		
		if(args.length == 1) {
			try {
				int page = Integer.parseInt(args[0]);

				// The range check keeps friendPages.get(page) below from returning null; with no
				// friends online, every number fails it.
				if(page > totalPages || page < 1) {
					Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Diese Seite existiert nicht.").color(a.m));
				}else {
					Messages.getInstance().sendMessage(new ChatComponentBuilder("=============").color(a.l).append(" LabyMod-Freunde").color(a.g).append(" |").color(a.i).append(" Seite " + page + "/" + totalPages).color(a.g).append(" =============").color(a.l));
					for (ChatUser onlineFriend : friendPages.get(page)) {
						Messages.getInstance().sendMessage(new ChatComponentBuilder(" -").color(a.h).append(" " + onlineFriend.getGameProfile().getName()).color(a.k).append(" [").color(a.h).append(onlineFriend.getCurrentServerInfo().getDisplayAddress()).color(a.p).append("]").color(a.h));
					}
					Messages.getInstance().sendMessage(new ChatComponentBuilder(""));
					// The hint is skipped on the last page.
					if(totalPages > 1 && page != totalPages) Messages.getInstance().sendMessage(new ChatComponentBuilder("N\u00e4chste Seite:").color(a.h).append(" *friends " + (page+1)).color(a.g).underlined(true));
				}
			}catch(NumberFormatException ex) {
				Messages.getInstance().sendMessage(Messages.PrefixType.DEFAULT, new ChatComponentBuilder("Das ist keine Zahl!").color(a.m));
			}
		}
	}
}
