/*
 * Caches one UserData per UUID and fills in its rank id from a per-user JSON document fetched over
 * HTTP. The callback overload runs on a new thread: it takes the cached record from
 * getUserData(UUID), answers at once if the record was already checked or has rank 99, and
 * otherwise calls loadUserData, whose UserCallback sets the rank and then chooses accept or deny.
 * Records are shared across threads through the concurrent map and changed in place, so a later
 * lookup sees a rank set by an earlier one.
 */
package de.garlaro.alvomex.api.userdata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.garlaro.alvomex.api.utils.APILogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserManager {

    /**
     * Concurrent because lookups run on their own threads; each UUID maps to one shared record.
     */
    private Map<UUID, UserData> users;

    public UserManager(){
        this.users = new ConcurrentHashMap<>();
    }

    /**
     * Returns at once and the outcome arrives later on the worker thread. If anything is thrown
     * inside that thread, including a FileNotFoundException or SocketTimeoutException from the
     * request, neither accept nor deny is called.
     */
    public void getUserData(UUID uuid, UserDataCallback<UserData> callback){
        try {
            Thread thread = new Thread(() -> {
                try {
                    UserData userData = getUserData(uuid);
                    // A checked record is one whose rank was loaded before, even as -1. This path
                    // calls accept only when a tag team is set and otherwise calls nothing, so a
                    // checked record with rank 7 and no tag team gets no answer.
                    if (userData.isChecked() || userData.getRankId() == 99) {
                        if(userData.getTagTeam() != null)
                            callback.accept(userData);
                        return;
                    }
                    if (!userData.isChecked()) {
                        // The HTTP request runs on this worker thread, not on the caller's thread.
                        loadUserData(userData, new UserCallback() {
                            @Override
                            public void loadedRankId(int rankId) {
                                userData.setRankId(rankId);
                            }

                            @Override
                            public void complete() {
                                if (callback != null) {
                                    // -1 means the document had no id field; both it and 99 are
                                    // denied, while a rank such as 5 is accepted.
                                    if (userData.getRankId() == 99 || userData.getRankId() == -1)
                                        callback.deny(userData);
                                    else {
                                        callback.accept(userData);
                                    }
                                }
                            }
                        });
                    } else {
                        callback.deny(userData);
                    }
                } catch (Exception e) {
                    // These two come from a document the server does not have (HttpURLConnection
                    // throws FileNotFoundException for a not-found response) or from a slow
                    // server; they are dropped without a log entry.
                    if (!(e instanceof FileNotFoundException) && !(e instanceof SocketTimeoutException)) {
                        APILogger.getLogger().error(e);
                    }
                }
            });
            thread.start();
        }catch (Exception e){
            APILogger.getLogger().error(e);
        }
    }

    public UserData getUserData(UUID uuid){
        UserData userData = this.users.get(uuid);
        if(userData == null){
            // Atomic, so two lookups on their own threads get the same record.
            userData = this.users.computeIfAbsent(uuid, UserData::new);
        }
        return userData;
    }

    private void loadUserData(UserData userData, UserCallback callback) throws IOException {
        // The record's UUID, in its standard string form, becomes the document name.
        HttpURLConnection connection = (HttpURLConnection) new URL(String.format("http://dl.addonhost.example/projects/addons/rss/users/%s.json", userData.getUuid().toString())).openConnection();
        connection.setRequestProperty("User-Agent", "LabyMod RSS-Addon");
        // Exceeding the 5000 ms read or 2000 ms connect timeout throws SocketTimeoutException,
        // which the caller drops silently.
        connection.setReadTimeout(5000);
        connection.setConnectTimeout(2000);
        connection.connect();
        String text = "";
        try (Scanner scanner = new Scanner(connection.getInputStream())) {
            // Scanner splits on whitespace and the tokens are joined with nothing between them, so
            // all whitespace is gone before parsing; the id number is not affected.
            while (scanner.hasNext()) {
                text += scanner.next();
            }
        }
        JsonElement jsonElement = new JsonParser().parse(text);
        // Throws IllegalStateException if the body is not a JSON object; the worker thread logs it
        // and the callback is not called.
        JsonObject dataObject = jsonElement.getAsJsonObject();
        int rankId = -1;
        if (dataObject.has("id")) {
            rankId = dataObject.get("id").getAsInt();
        }
        // Order matters: complete reads the rank that loadedRankId stored. setRankId also marks
        // the record checked, so later lookups skip the request.
        callback.loadedRankId(rankId);
        callback.complete();
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect the cache.
     */
    public Map<UUID, UserData> getUsers() {
        return users;
    }
}
