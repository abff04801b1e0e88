// Backend stand-in: the mall's search, product detail, SKU, cart, confirm order, review and Q&A
// endpoints over the seed's goods, shops, reviews and questions.
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallApi {

    private static State state;

    static void register(StubServer server) {
        state = server.state;
        server.on("commodity/getHomeSearchHotWord", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement word : state.arr("hotWords")) {
                JsonObject item = new JsonObject();
                item.add("searchContent", word);
                list.add(item);
            }
            return listOf("list", list);
        });
        server.on("commodity/getHomeSearch", false, request -> {
            JsonObject data = new JsonObject();
            data.add("shopList", State.page(shops(request.param("search"), ""), 1, 3));
            data.add("commodityList", State.page(goods(request.param("search"), "", ""), 1, 4));
            return data;
        });
        server.on("commodity/getHomeCommoditySearch", false, request -> listOf("list",
                State.page(goods(request.param("search"), request.param("industryId"), request.param("sort")), request.intParam("page", 1), request.intParam("limit", 10))));
        server.on("shop/getHomeShopSearch", false, request -> listOf("list",
                State.page(shops(request.param("search"), request.param("sort")), request.intParam("page", 1), request.intParam("limit", 10))));
        server.on("shop/getMallCommodity", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.arr("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (goods.get("industryId").getAsString().equals(request.param("categoryId"))) {
                    JsonObject item = new JsonObject();
                    item.add("commodityId", goods.get("id"));
                    item.add("commodityName", goods.get("name"));
                    item.add("imgUrls", goods.getAsJsonArray("images").get(0));
                    item.add("discountPrice", goods.get("price"));
                    item.add("originalPrice", goods.get("originalPrice"));
                    list.add(item);
                }
            }
            return listOf("datas", State.page(list, request.intParam("page", 1), request.intParam("limit", 10)));
        });
        server.on("commodity/getCommodityInfo", false, request -> detail(state.need("goods", "id", request.param("commodityId"))));
        server.on("commodity/getCommodityBookingInfo", false, request -> {
            JsonObject goods = state.need("goods", "id", request.param("commodityId"));
            JsonArray skus = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("skuId", sku.get("skuId"));
                item.add("imgUrls", sku.get("img"));
                item.add("discountPrice", sku.get("price"));
                item.add("inStock", sku.get("stock"));
                JsonArray attributes = new JsonArray();
                for (JsonElement a : sku.getAsJsonArray("attrs")) {
                    JsonObject attribute = new JsonObject();
                    attribute.add("attributeName", a.getAsJsonObject().get("name"));
                    attribute.add("attributeValue", a.getAsJsonObject().get("value"));
                    attributes.add(attribute);
                }
                item.add("attributes", attributes);
                skus.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("commoditySku", skus);
            data.add("commodityImgUrls", goods.getAsJsonArray("images").get(0));
            data.add("discountPrice", goods.get("price"));
            data.addProperty("inStock", stock(goods));
            return data;
        });
        server.on("cart/selectGoodsToCart", true, request -> {
            JsonObject sku = sku(request.param("skuId"));
            int number = request.intParam("number", 0);
            JsonObject line = null;
            for (JsonElement e : state.arr("carts")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("userId").getAsString().equals(request.userId()) && l.get("skuId").getAsString().equals(request.param("skuId"))) {
                    line = l;
                }
            }
            int had = line == null ? 0 : line.get("number").getAsInt();
            if (number < 1 || had + number > sku.get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            if (line == null) {
                JsonObject goods = goodsOfSku(request.param("skuId"));
                line = new JsonObject();
                line.addProperty("id", state.newId());
                line.addProperty("userId", request.userId());
                line.add("skuId", sku.get("skuId"));
                line.add("goodsId", goods.get("id"));
                line.add("shopId", goods.get("shopId"));
                line.addProperty("checked", false);
                state.arr("carts").add(line);
            }
            line.addProperty("number", had + number);
            return "加入购物车成功";
        });
        server.on("order/generateConfirmOrder", true, request -> {
            JsonObject param = request.json("orderParam").getAsJsonObject();
            List<JsonObject> lines = new ArrayList<>();
            lines.add(param);
            return confirmOrder(request.userId(), lines);
        });
        server.on("commodity/getCommentByCommodityId", false, request -> listOf("datas",
                State.page(reviews(request.param("commodityId")), request.intParam("page", 1), request.intParam("limit", 10))));
        server.on("commodity/getQAByCommodityId", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : newestFirst("questions")) {
                if (q.get("goodsId").getAsString().equals(request.param("commodityId")) && q.get("parentId").getAsString().isEmpty()) {
                    list.add(question(q));
                }
            }
            return listOf("datas", State.page(list, request.intParam("page", 1), request.intParam("limit", 10)));
        });
        server.on("commodity/getQAInfo", false, request -> question(state.need("questions", "id", request.param("questionAnswerId"))));
        server.on("commodity/addQuestionAnswer", true, request -> {
            String text = request.param("qaInfo").trim();
            if (text.isEmpty()) {
                throw new StubServer.Refusal("内容不能为空");
            }
            JsonObject goods = state.need("goods", "id", request.param("commodityId"));
            String parentId = "";
            if (request.param("qaType").equals("1")) {
                JsonObject parent = state.need("questions", "id", request.param("qaParentId"));
                if (!parent.get("goodsId").equals(goods.get("id")) || !parent.get("parentId").getAsString().isEmpty()) {
                    throw new StubServer.Refusal("问题不存在");
                }
                parentId = request.param("qaParentId");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "q" + state.newId());
            entry.add("goodsId", goods.get("id"));
            entry.addProperty("parentId", parentId);
            entry.addProperty("userId", request.userId());
            entry.addProperty("content", text);
            entry.addProperty("createTime", State.time(System.currentTimeMillis()));
            state.arr("questions").add(entry);
            return parentId.isEmpty() ? "提问成功" : "回答成功";
        });
    }

    /** One line of a confirm order: the SKU at that price, number times. */
    static JsonObject orderItem(JsonObject sku, JsonObject goods, int number, double price) {
        JsonObject item = new JsonObject();
        item.add("skuId", sku.get("skuId"));
        item.add("goodsName", goods.get("name"));
        item.add("goodsImage", sku.get("img"));
        item.addProperty("goodsAttr", attrs(sku));
        item.addProperty("goodsNum", number);
        item.addProperty("goodsPrice", price);
        return item;
    }

    /** The confirm-order model of one shop's lines less the coupon. */
    static JsonObject confirmOrder(String userId, JsonObject shop, JsonArray items, double couponMoney) {
        Map<String, JsonArray> itemsByShop = new LinkedHashMap<>();
        itemsByShop.put(shop.get("id").getAsString(), items);
        return confirmOrder(userId, itemsByShop, couponMoney);
    }

    /** The confirm-order model of each shop's lines, with the totals less the coupon; kept under confirmOrders for the user. */
    static JsonObject confirmOrder(String userId, Map<String, JsonArray> itemsByShop, double couponMoney) {
        JsonArray shops = new JsonArray();
        double goodsTotal = 0;
        double deliveryFeeTotal = 0;
        for (Map.Entry<String, JsonArray> entry : itemsByShop.entrySet()) {
            JsonObject shop = state.find("shops", "id", entry.getKey());
            JsonObject shopGoods = new JsonObject();
            shopGoods.add("shopId", shop.get("id"));
            shopGoods.add("shopName", shop.get("name"));
            shopGoods.add("shopPhone", shop.get("phone"));
            shopGoods.add("shopAddress", shop.get("address"));
            shopGoods.addProperty("shopDeliveryFee", deliveryFee(shop));
            shopGoods.addProperty("orderRemark", "");
            shopGoods.add("goods", entry.getValue());
            shops.add(shopGoods);
            deliveryFeeTotal += deliveryFee(shop);
            for (JsonElement e : entry.getValue()) {
                goodsTotal += e.getAsJsonObject().get("goodsPrice").getAsDouble() * e.getAsJsonObject().get("goodsNum").getAsInt();
            }
        }
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("couponMoney", couponMoney);
        priceInfo.addProperty("goodsTotal", money(goodsTotal));
        priceInfo.addProperty("deliveryFeeTotal", deliveryFeeTotal);
        priceInfo.addProperty("total", money(goodsTotal + deliveryFeeTotal - couponMoney));
        JsonObject order = new JsonObject();
        order.add("priceInfo", priceInfo);
        order.add("goods", shops);
        JsonObject kept = order.deepCopy();
        kept.addProperty("id", state.newId());
        kept.addProperty("userId", userId);
        state.arr("confirmOrders").add(kept);
        return order;
    }

    static JsonObject listOf(String key, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return data;
    }

    /** The confirm-order model of the lines {skuId, number} at their prices, grouped by shop. */
    static JsonObject confirmOrder(String userId, List<JsonObject> lines) throws StubServer.Refusal {
        Map<String, JsonArray> itemsByShop = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String skuId = line.get("skuId").getAsString();
            int number = line.get("number").getAsInt();
            JsonObject sku = sku(skuId);
            JsonObject goods = goodsOfSku(skuId);
            if (number < 1 || number > sku.get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            itemsByShop.computeIfAbsent(goods.get("shopId").getAsString(), shopId -> new JsonArray())
                    .add(orderItem(sku, goods, number, sku.get("price").getAsDouble()));
        }
        return confirmOrder(userId, itemsByShop, 0);
    }

    /** The SKU's attribute values, e.g. "4个装 精品". */
    static String attrs(JsonObject sku) {
        List<String> values = new ArrayList<>();
        for (JsonElement a : sku.getAsJsonArray("attrs")) {
            values.add(a.getAsJsonObject().get("value").getAsString());
        }
        return String.join(" ", values);
    }

    static double deliveryFee(JsonObject shop) {
        return shop.has("deliveryFee") ? shop.get("deliveryFee").getAsDouble() : 0;
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static boolean matches(String search, String... texts) {
        String all = String.join(" ", texts);
        for (String word : search.trim().split("\\s+")) {
            if (!all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Goods whose name has every word of the search, in the industry if one is given, by sort: 1/2 sales down/up, 3/4 price up/down. */
    private static JsonArray goods(String search, String industryId, String sort) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.arr("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (matches(search, goods.get("name").getAsString()) && (industryId.isEmpty() || goods.get("industryId").getAsString().equals(industryId))) {
                found.add(goods);
            }
        }
        Comparator<JsonObject> sales = Comparator.comparingInt(g -> g.get("sales").getAsInt());
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if (sort.equals("1")) {
            found.sort(sales.reversed());
        } else if (sort.equals("2")) {
            found.sort(sales);
        } else if (sort.equals("3")) {
            found.sort(price);
        } else if (sort.equals("4")) {
            found.sort(price.reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : found) {
            JsonObject shop = state.find("shops", "id", goods.get("shopId").getAsString());
            JsonObject item = new JsonObject();
            item.add("commodityId", goods.get("id"));
            item.add("shopId", goods.get("shopId"));
            item.add("shopUserId", shop.get("userId"));
            item.add("commodityName", goods.get("name"));
            item.add("imgUrls", goods.getAsJsonArray("images").get(0));
            item.add("discountPrice", goods.get("price"));
            item.add("originalPrice", goods.get("originalPrice"));
            item.add("salesVolume", goods.get("sales"));
            list.add(item);
        }
        return list;
    }

    /** Shops whose name or category has every word of the search, by sort: 1/2 monthly sales down/up. */
    private static JsonArray shops(String search, String sort) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.arr("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!matches(search, shop.get("name").getAsString(), shop.get("category").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("shopId", shop.get("id"));
            item.add("shopUserId", shop.get("userId"));
            item.add("shopName", shop.get("name"));
            item.add("shopLogo", shop.get("logo"));
            item.add("shopCategory", shop.get("category"));
            List<String> sorts = new ArrayList<>();
            for (JsonElement s : shop.getAsJsonArray("sorts")) {
                sorts.add(s.getAsJsonObject().get("name").getAsString());
            }
            item.addProperty("commodityCategory", String.join("、", sorts));
            int monthlySale = 0;
            JsonArray goodsList = new JsonArray();
            for (JsonElement g : state.arr("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (goods.get("shopId").equals(shop.get("id"))) {
                    monthlySale += goods.get("sales").getAsInt();
                    if (goodsList.size() < 3) {
                        JsonObject small = new JsonObject();
                        small.add("id", goods.get("id"));
                        small.add("name", goods.get("name"));
                        small.add("imgUrls", goods.getAsJsonArray("images").get(0));
                        goodsList.add(small);
                    }
                }
            }
            item.addProperty("monthlySale", monthlySale);
            item.add("commodityList", goodsList);
            found.add(item);
        }
        Comparator<JsonObject> sales = Comparator.comparingInt(s -> s.get("monthlySale").getAsInt());
        if (sort.equals("1")) {
            found.sort(sales.reversed());
        } else if (sort.equals("2")) {
            found.sort(sales);
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    private static JsonObject detail(JsonObject goods) {
        JsonObject shop = state.find("shops", "id", goods.get("shopId").getAsString());
        JsonObject data = new JsonObject();
        data.add("commodityId", goods.get("id"));
        data.add("commodityName", goods.get("name"));
        data.add("commodityImgUrlsList", goods.get("images"));
        data.add("video", goods.get("video"));
        data.add("videoImgUrl", goods.get("videoImg"));
        data.add("discountPrice", goods.get("price"));
        data.add("originalPrice", goods.get("originalPrice"));
        data.add("salesVolume", goods.get("sales"));
        data.addProperty("inStock", stock(goods));
        JsonArray reviews = reviews(goods.get("id").getAsString());
        data.addProperty("commentNum", reviews.size());
        data.add("commentInfos", State.page(reviews, 1, 2));
        JsonArray questions = new JsonArray();
        for (JsonObject q : newestFirst("questions")) {
            if (q.get("goodsId").equals(goods.get("id")) && q.get("parentId").getAsString().isEmpty()) {
                JsonObject item = new JsonObject();
                item.add("qaInfo", q.get("content"));
                item.addProperty("answerNum", String.valueOf(answers(q).size()));
                questions.add(item);
            }
        }
        data.addProperty("questionAnswerNum", questions.size());
        data.add("questionAnswers", State.page(questions, 1, 2));
        data.add("shopId", shop.get("id"));
        data.add("shopUserId", shop.get("userId"));
        data.add("shopName", shop.get("name"));
        data.add("shopLogo", shop.get("logo"));
        data.add("introduction", shop.get("intro"));
        return data;
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    static JsonObject goodsOfSku(String skuId) throws StubServer.Refusal {
        for (JsonElement e : state.arr("goods")) {
            for (JsonElement sku : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Refusal("商品不存在");
    }

    static JsonObject sku(String skuId) throws StubServer.Refusal {
        for (JsonElement sku : goodsOfSku(skuId).getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return sku.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal("商品不存在");
    }

    private static List<JsonObject> newestFirst(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.arr(key)) {
            list.add(0, e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray reviews(String goodsId) {
        JsonArray list = new JsonArray();
        for (JsonObject r : newestFirst("reviews")) {
            if (r.get("goodsId").getAsString().equals(goodsId)) {
                JsonObject user = state.find("users", "id", r.get("userId").getAsString());
                boolean anonymous = r.has("anonymous") && r.get("anonymous").getAsBoolean();
                JsonObject item = new JsonObject();
                item.add("avatar", anonymous ? null : user.get("avatar"));
                item.addProperty("userName", anonymous ? "匿名用户" : user.get("name").getAsString());
                item.add("createTime", r.get("createTime"));
                item.add("cInfo", r.get("content"));
                item.addProperty("commodityScore", r.get("score").getAsString());
                item.add("imgUrlList", r.get("images"));
                list.add(item);
            }
        }
        return list;
    }

    private static List<JsonObject> answers(JsonObject question) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.arr("questions")) {
            if (e.getAsJsonObject().get("parentId").equals(question.get("id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject question(JsonObject q) {
        JsonObject item = entry(q);
        List<JsonObject> answers = answers(q);
        item.addProperty("answerNum", String.valueOf(answers.size()));
        JsonArray list = new JsonArray();
        for (JsonObject a : answers) {
            JsonObject answer = entry(a);
            JsonObject user = state.find("users", "id", a.get("userId").getAsString());
            answer.add("userName", user.get("name"));
            answer.add("avatar", user.get("avatar"));
            list.add(answer);
        }
        item.add("questionAnswerList", list);
        return item;
    }

    private static JsonObject entry(JsonObject q) {
        JsonObject item = new JsonObject();
        item.add("questionAnswerId", q.get("id"));
        item.add("qaInfo", q.get("content"));
        item.add("qaParentId", q.get("parentId"));
        item.add("createTime", q.get("createTime"));
        return item;
    }
}
