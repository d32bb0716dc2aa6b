/*
 * Keeps every known replay in one static list and stores it in config/rss/replays.txt, one replay
 * per line as link, epoch milliseconds and game type name separated by %-#-%. The constructor adds
 * each new Replay to the list, so loadAll creates objects without keeping references to them.
 * loadAll skips links already in the list and saveAll rewrites the whole file from the list, so a
 * load after a save adds no duplicates.
 */
package de.garlaro.alvomex.api.utils;

import com.google.common.collect.Lists;

import de.garlaro.alvomex.api.utils.game.GameType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import lombok.Getter;

import org.apache.commons.io.FileUtils;

import unnamed.zx;

@Getter
public class Replay {

    @Getter
    private static List<Replay> replays = Lists.newArrayList();
    /**
     * A relative path, so it resolves against the process's working directory.
     */
    private static File replayFile = new File("config/rss/replays.txt");

    private final zx itemStack;
    private final GameType gameType;
    private final String link;
    private final Date date;

    public static void loadAll(){
        if(!replayFile.exists()){
            try {
                replayFile.createNewFile();
            } catch (IOException e) {
                APILogger.getLogger().error("An error occurred while creating Replay file", e);
            }
        }

        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader(replayFile))) {
            while ((line = reader.readLine()) != null) {
                boolean exists = false;
                // split takes a regex, but this separator has no special characters and matches
                // literally, so "x%-#-%1234%-#-%LOBBY" gives three fields.
                String[] args = line.split("%-#-%");
                // A line without a date, such as a blank one, holds no replay.
                if (args.length < 2) continue;
                // A link already in the list, compared ignoring case, is skipped, so calling
                // loadAll twice adds nothing.
                for (Replay replay : Replay.getReplays()) {
                    if(!args[0].equalsIgnoreCase(replay.getLink())) continue;
                    exists = true;
                }
                if (exists) continue;
                GameType gameType = GameType.LOBBY;
                // Two-field lines default to LOBBY, and so do names no game type has any more.
                // valueOf needs the exact enum name after upper-casing.
                if (args.length == 3) {
                    try {
                        gameType = GameType.valueOf(args[2].toUpperCase());
                    } catch (IllegalArgumentException e) {
                        // gameType stays LOBBY
                    }
                }
                // A non-numeric second field throws NumberFormatException, which the IOException
                // handler does not catch.
                new Replay(gameType, args[0], new Date(Long.parseLong(args[1])));
            }
            APILogger.getLogger().info("[Replay] Loaded all Replays!");
        }catch (IOException e){
            APILogger.getLogger().error("An error occured while loading Replays", e);
        }
    }

    public static void saveAll() throws IOException {
        if(!replayFile.exists()){
            replayFile.createNewFile();
        }
        String links = "";
        for (Replay replay : Replay.getReplays()) {
            // Every line gets all three fields, so a two-field line read earlier is written back
            // with LOBBY.
            links += replay.getLink() + "%-#-%" + replay.getDate().getTime() + "%-#-%" + replay.getGameType().name() + "\n";
        }
        FileUtils.writeStringToFile(replayFile, links);
        APILogger.getLogger().info("[Replay] Saved all Replays!");
    }

    public Replay(GameType gameType, String link, Date date) {
        this.gameType = gameType;
        this.itemStack = gameType.createItemStack();
        this.link = link;
        this.date = date;
        Replay.getReplays().add(this);
    }
}
