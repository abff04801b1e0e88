// Backend stand-in: the mall home's endpoints: the decoration lists (banner, products, picture
// grid, headlines, shops), the drawer's order counts and the identity check's state.
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MallHomeApi {

    static void register(StubServer server) {
        State state = server.state;

        server.on("mall/getDecoration", false, request -> {
            JsonElement items = state.obj("decorations").get(request.param("type"));
            if (items == null) {
                throw new StubServer.Refusal("没有该活动");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (item.has("goodsIds")) {
                    item.add("productList", products(state, item.remove("goodsIds").getAsJsonArray()));
                }
                if (item.has("shopIds")) {
                    item.add("shopList", shops(state, item.remove("shopIds").getAsJsonArray()));
                }
                out.add(item);
            }
            return out;
        });

        server.on("order/getOrderTypeNumber", true, request -> {
            int noPay = 0, noPick = 0, noComment = 0, afterSales = 0, cart = 0;
            for (JsonElement e : state.arr("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("userId").getAsString().equals(request.userId()) || order.has("deleted")) {
                    continue;
                }
                int status = OrderApi.status(order);
                noPay += status == 1 ? 1 : 0;
                noPick += status == 2 ? 1 : 0;
                noComment += status == 3 ? 1 : 0;
                afterSales += order.has("refundType") && order.get("refundType").getAsInt() == 1 ? 1 : 0;
            }
            for (JsonElement e : state.arr("carts")) {
                cart += e.getAsJsonObject().get("userId").getAsString().equals(request.userId()) ? 1 : 0;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("noPay", noPay);
            counts.addProperty("noPick", noPick);
            counts.addProperty("noComment", noComment);
            counts.addProperty("afterSales", afterSales);
            counts.addProperty("cart", cart);
            return counts;
        });

        server.on("identity/getCommitMessage", true, request -> {
            JsonObject audit = new JsonObject();
            audit.add("approveStatus", request.user.get("isValidUser"));
            return audit;
        });
    }

    private static JsonArray products(State state, JsonArray ids) throws StubServer.Refusal {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject g = state.need("goods", "id", id.getAsString());
            JsonObject shop = state.need("shops", "id", g.get("shopId").getAsString());
            JsonObject p = new JsonObject();
            p.add("pdid", g.get("id"));
            p.add("pdname", g.get("name"));
            p.add("img", g.getAsJsonArray("images").get(0));
            p.add("price", g.get("price"));
            p.add("priceOld", g.get("originalPrice"));
            p.add("mallNum", g.get("sales"));
            p.add("storeType", shop.get("storeType"));
            p.add("storeId", shop.get("id"));
            p.add("shopUserId", shop.get("userId"));
            out.add(p);
        }
        return out;
    }

    private static JsonArray shops(State state, JsonArray ids) throws StubServer.Refusal {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject shop = state.need("shops", "id", id.getAsString());
            JsonObject s = new JsonObject();
            s.add("id", shop.get("id"));
            s.add("shopUserId", shop.get("userId"));
            s.add("logo", shop.get("logo"));
            s.add("name", shop.get("name"));
            s.add("time", shop.get("hours"));
            s.add("address", shop.get("address"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : state.arr("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("shopId").equals(shop.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", g.get("id"));
                    item.add("name", g.get("name"));
                    item.add("imgUrls", g.getAsJsonArray("images").get(0));
                    goods.add(item);
                }
            }
            s.add("goods", goods);
            out.add(s);
        }
        return out;
    }
}
