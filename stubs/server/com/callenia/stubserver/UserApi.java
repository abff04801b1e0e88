// Backend stand-in: a user's public profile and the logged-in user's addresses (the orders need them;
// the user centre's fuller version of this class replaces it).
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UserApi {

    static void register(StubServer server) {
        State state = server.state;
        server.on("login/getUserInfo", false, request -> {
            JsonObject user = state.need("users", "id", request.param("userId"));
            JsonObject profile = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "sex", "age", "constellation", "remark"}) {
                profile.add(key, user.get(key));
            }
            return profile;
        });
        server.on("userAddress/getUserAddressList", true, request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.arr("addresses")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(request.userId())) {
                    out.add(e);
                }
            }
            return out;
        });
    }
}
