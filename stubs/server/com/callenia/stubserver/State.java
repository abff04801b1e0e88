// Backend stand-in: the server's in-memory state, started from the seed file, with small helpers
// for the endpoints (lookups, ids, pages, sessions).
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class State {

    /** Newest first, by the items' createTime. */
    public static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed();

    private final StubServer server;
    private JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private int ids;

    State(StubServer server) {
        this.server = server;
    }

    public synchronized void reset() {
        try {
            data = server.seed();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        ids = 1000;
    }

    public JsonObject obj(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    public JsonArray arr(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The first element of the array whose field has the value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject need(String key, String field, String value) throws StubServer.Refusal {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new StubServer.Refusal("不存在: " + value);
        }
        return o;
    }

    public String newId() {
        return String.valueOf(++ids);
    }

    /** Page `page` (from 1) of `limit` items. */
    public static JsonArray page(JsonArray all, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The time as the server writes it, e.g. a createTime. */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Uses up the SMS code last sent to the phone; any other code is refused. */
    public void useSmsCode(String phone, String code) throws StubServer.Refusal {
        JsonObject codes = obj("smsCodes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            throw new StubServer.Refusal("验证码错误");
        }
        codes.remove(phone);
    }

    /** Starts a session for the user and gives its token. */
    public String login(JsonObject user) {
        String token = "t" + newId() + Long.toHexString(System.nanoTime());
        sessions.put(token, user.get("id").getAsString());
        return token;
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    JsonObject userOfToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }
}
