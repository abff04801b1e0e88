// Backend stand-in: the shop pages' endpoints (info, cards, goods tabs, categories, search inside a
// shop) and the exclusive shop's (its goods and coupons, its cart, its confirm order), over the seed.
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ShopApi {

    private static final Comparator<JsonObject> SALES = Comparator.comparingInt(g -> g.get("sales").getAsInt());
    private static final Comparator<JsonObject> PRICE = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
    /** Sort codes of the shop's goods tabs and of a shop category's goods. */
    private static final Map<String, Comparator<JsonObject>> TAB_SORTS = new HashMap<>();
    private static final Map<String, Comparator<JsonObject>> CATEGORY_SORTS = new HashMap<>();

    static {
        TAB_SORTS.put("3", SALES.reversed());
        TAB_SORTS.put("4", SALES);
        TAB_SORTS.put("5", PRICE.reversed());
        TAB_SORTS.put("6", PRICE);
        CATEGORY_SORTS.put("1", SALES.reversed());
        CATEGORY_SORTS.put("2", State.NEWEST);
        CATEGORY_SORTS.put("3", PRICE.reversed());
        CATEGORY_SORTS.put("4", PRICE);
    }

    private static State state;

    static void register(StubServer server) {
        state = server.state;
        server.on("shop/getShopInfo", false, request -> {
            JsonObject shop = state.need("shops", "id", request.param("shopId"));
            JsonObject data = new JsonObject();
            data.add("name", shop.get("name"));
            data.add("logo", shop.get("logo"));
            data.add("bgImgUrl", shop.get("bgImg"));
            data.add("introduction", shop.get("intro"));
            data.add("businessHours", shop.get("hours"));
            data.add("shopPhone", shop.get("phone"));
            data.add("address", shop.get("address"));
            return data;
        });
        server.on("shop/getShopCard", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.arr("shopCards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("shopId").getAsString().equals(request.param("shopId"))) {
                    JsonObject item = new JsonObject();
                    item.add("commodityId", card.get("goodsId"));
                    item.add("remark", card.get("img"));
                    list.add(item);
                }
            }
            return list;
        });
        server.on("shop/getShopHomeCommodity", false, request -> page(request,
                goodsOf(request.param("shopId"), g -> true, SALES.reversed())));
        server.on("shop/getShopCommodity", false, request -> {
            Predicate<JsonObject> tab = g -> true;
            if (request.param("commodityType").equals("2")) {
                tab = g -> g.get("isNew").getAsInt() == 1;
            } else if (request.param("commodityType").equals("3")) {
                // 折扣: at least 20% off the original price
                tab = g -> g.get("price").getAsDouble() <= g.get("originalPrice").getAsDouble() * 0.8;
            }
            return page(request, goodsOf(request.param("shopId"), tab, TAB_SORTS.get(request.param("sort"))));
        });
        server.on("commodity/getShopCommodity", false, request -> MallApi.listOf("list", State.page(
                goodsOf(request.param("shopId"), g -> MallApi.matches(request.param("search"), g.get("name").getAsString()), null),
                request.intParam("page", 1), request.intParam("limit", 10))));
        server.on("shop/getShopSort", false, request -> {
            JsonArray list = new JsonArray();
            state.need("shops", "id", request.param("shopId")).getAsJsonArray("sorts").forEach(list::add);
            return MallApi.listOf("datas", list);
        });
        server.on("shop/getShopSortCommodity", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.need("shops", "id", request.param("shopId")).getAsJsonArray("sorts")) {
                JsonObject sort = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("name", sort.get("name"));
                item.add("commodityList", goodsOf(request.param("shopId"), g -> g.get("sortId").equals(sort.get("id")), null));
                list.add(item);
            }
            return list;
        });
        server.on("commodity/getShopSortCommodity", false, request -> page(request, goodsOf(request.param("shopId"),
                g -> g.get("sortId").getAsString().equals(request.param("shopSortId")), CATEGORY_SORTS.get(request.param("sort")))));
        server.on("activity/getExclusiveShopInfo", false, request -> {
            JsonObject exclusive = state.obj("exclusive");
            JsonObject shop = state.need("shops", "id", exclusive.get("shopId").getAsString());
            JsonArray sorts = new JsonArray();
            for (JsonElement e : exclusive.getAsJsonArray("sorts")) {
                JsonArray goodsList = new JsonArray();
                for (JsonElement entry : e.getAsJsonObject().getAsJsonArray("goods")) {
                    goodsList.add(exclusiveGoods(entry.getAsJsonObject()));
                }
                JsonObject sort = new JsonObject();
                sort.add("id", e.getAsJsonObject().get("id"));
                sort.add("name", e.getAsJsonObject().get("name"));
                sort.add("commodityList", goodsList);
                sorts.add(sort);
            }
            JsonObject data = new JsonObject();
            data.add("shopId", shop.get("id"));
            data.add("shopName", shop.get("name"));
            data.add("logo", shop.get("logo"));
            data.add("bgImgUrl", shop.get("bgImg"));
            data.add("shopAddress", shop.get("address"));
            data.add("exclusiveId", exclusive.get("id"));
            data.add("shopSortList", sorts);
            data.add("couponList", exclusive.get("coupons"));
            return data;
        });
        server.on("exclusiveCart/selectGoodsToCart", true, request -> {
            JsonObject entry = exclusiveEntry(request.param("skuId"));
            JsonObject line = cartLine(request.userId(), request.param("skuId"));
            int had = line == null ? 0 : line.get("number").getAsInt();
            int number = request.intParam("number", 0);
            if (number < 1 || had + number > MallApi.sku(request.param("skuId")).get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cartId", cartId(entry));
                line.addProperty("userId", request.userId());
                line.add("exclusiveId", state.obj("exclusive").get("id"));
                line.add("skuId", entry.get("skuId"));
                state.arr("exclusiveCarts").add(line);
            }
            line.addProperty("number", had + number);
            JsonObject data = new JsonObject();
            data.add("cartId", line.get("cartId"));
            return data;
        });
        server.on("exclusiveCart/cartList", true, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.arr("exclusiveCarts")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("userId").getAsString().equals(request.userId())) {
                    JsonObject item = exclusiveGoods(exclusiveEntry(line.get("skuId").getAsString()));
                    item.add("cartId", line.get("cartId"));
                    item.add("exclusiveId", line.get("exclusiveId"));
                    item.add("goodsNum", line.get("number"));
                    list.add(item);
                }
            }
            return list;
        });
        server.on("exclusiveCart/cartOperation", true, request -> {
            JsonObject line = cartLine(request.userId(), request.param("skuId"));
            int number = request.intParam("number", -1);
            if (line == null) {
                throw new StubServer.Refusal("购物车中没有该商品");
            }
            if (number < 0 || number > MallApi.sku(request.param("skuId")).get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            if (number == 0) {
                state.arr("exclusiveCarts").remove(line);
            } else {
                line.addProperty("number", number);
            }
            return "操作成功";
        });
        server.on("exclusiveCart/generateExclusiveOrder", true, request -> {
            JsonObject param = request.json("exclusiveCartItemParam").getAsJsonObject();
            JsonObject exclusive = state.obj("exclusive");
            JsonArray lines = param.has("cartlist") ? param.getAsJsonArray("cartlist") : new JsonArray();
            if (lines.size() == 0) {
                throw new StubServer.Refusal("请先选择商品");
            }
            if (!param.has("shopId") || !param.get("shopId").equals(exclusive.get("shopId"))) {
                throw new StubServer.Refusal("店铺不存在");
            }
            JsonArray items = new JsonArray();
            double sum = 0;
            for (JsonElement e : lines) {
                String skuId = e.getAsJsonObject().get("skuId").getAsString();
                int number = e.getAsJsonObject().get("goodsNum").getAsInt();
                JsonObject entry = exclusiveEntry(skuId);
                JsonObject line = cartLine(request.userId(), skuId);
                if (line == null || !line.get("cartId").equals(e.getAsJsonObject().get("cartId"))) {
                    throw new StubServer.Refusal("购物车中没有该商品");
                }
                if (number < 1 || number > MallApi.sku(skuId).get("stock").getAsInt()) {
                    throw new StubServer.Refusal("库存不足");
                }
                items.add(MallApi.orderItem(MallApi.sku(skuId), MallApi.goodsOfSku(skuId), number, entry.get("price").getAsDouble()));
                sum += entry.get("price").getAsDouble() * number;
            }
            double couponMoney = 0;
            for (JsonElement c : exclusive.getAsJsonArray("coupons")) {
                if (sum >= c.getAsJsonObject().get("fullReduction").getAsDouble()) {
                    couponMoney = Math.max(couponMoney, c.getAsJsonObject().get("couponMoney").getAsDouble());
                }
            }
            return MallApi.confirmOrder(request.userId(), state.need("shops", "id", exclusive.get("shopId").getAsString()), items, couponMoney);
        });
    }

    /** The shop's goods passing the filter, in the given order (seed order when null), as the shop lists show them. */
    private static JsonArray goodsOf(String shopId, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.arr("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("shopId").getAsString().equals(shopId) && filter.test(goods)) {
                found.add(goods);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : found) {
            JsonObject item = new JsonObject();
            item.add("id", goods.get("id"));
            item.add("name", goods.get("name"));
            item.add("imgUrls", goods.getAsJsonArray("images").get(0));
            item.add("discountPrice", goods.get("price"));
            item.add("originalPrice", goods.get("originalPrice"));
            list.add(item);
        }
        return list;
    }

    private static JsonObject page(Request request, JsonArray all) {
        return MallApi.listOf("datas", State.page(all, request.intParam("page", 1), request.intParam("limit", 10)));
    }

    /** The exclusive shop's entry of that SKU: its exclusive price. */
    private static JsonObject exclusiveEntry(String skuId) throws StubServer.Refusal {
        for (JsonElement sort : state.obj("exclusive").getAsJsonArray("sorts")) {
            for (JsonElement entry : sort.getAsJsonObject().getAsJsonArray("goods")) {
                if (entry.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return entry.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Refusal("该商品不在剋独家中");
    }

    private static JsonObject exclusiveGoods(JsonObject entry) throws StubServer.Refusal {
        String skuId = entry.get("skuId").getAsString();
        JsonObject sku = MallApi.sku(skuId);
        JsonObject goods = MallApi.goodsOfSku(skuId);
        JsonObject item = MallApi.orderItem(sku, goods, 1, entry.get("price").getAsDouble());
        item.remove("goodsNum");
        item.add("commodityId", goods.get("id"));
        item.add("video", goods.get("video"));
        item.add("originalPrice", sku.get("price"));
        item.addProperty("discount", BigDecimal.valueOf(entry.get("price").getAsDouble() * 10 / sku.get("price").getAsDouble())
                .setScale(1, RoundingMode.HALF_UP) + "折");
        item.add("goodsInStock", sku.get("stock"));
        item.add("salesVolume", goods.get("sales"));
        item.add("monthlySales", goods.get("sales"));
        return item;
    }

    private static JsonObject cartLine(String userId, String skuId) {
        for (JsonElement e : state.arr("exclusiveCarts")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("userId").getAsString().equals(userId) && line.get("skuId").getAsString().equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    /** A line's id: the MD5 of goods id and SKU id in UUID form, as the app makes it for the same line. */
    private static String cartId(JsonObject entry) throws StubServer.Refusal {
        String skuId = entry.get("skuId").getAsString();
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest((MallApi.goodsOfSku(skuId).get("id").getAsString() + skuId).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-" + hex.substring(16, 20) + "-" + hex.substring(20);
    }
}
