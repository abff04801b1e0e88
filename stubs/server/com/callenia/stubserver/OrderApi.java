// Backend stand-in: the cart list and its changes, orders made from the cart or from buy now and
// moving through their states, refunds, order reviews (into the goods' reviews) and the platform's
// customer service. An order is paid only when the state says so: no payment here succeeds.
// Order statuses: 1 to pay, 2 to pick up (or being delivered), 3 to review, 4 done, 5 paid and
// waiting for the shop, 8 closed. Refund types: 1 asked, 4 closed.
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class OrderApi {

    static final long PAY_MILLIS = 30 * 60 * 1000;
    private static final Random RANDOM = new Random();
    private static StubServer server;
    private static State state;

    static void register(StubServer stubServer) {
        server = stubServer;
        state = server.state;
        server.on("cart/cartList", true, request -> {
            JsonArray shops = new JsonArray();
            for (JsonElement e : state.arr("carts")) {
                JsonObject line = e.getAsJsonObject();
                if (!line.get("userId").getAsString().equals(request.userId())) {
                    continue;
                }
                JsonObject sku = MallApi.sku(line.get("skuId").getAsString());
                JsonObject shop = state.need("shops", "id", line.get("shopId").getAsString());
                JsonObject header = null;
                for (JsonElement s : shops) {
                    if (s.getAsJsonObject().get("shopId").equals(shop.get("id"))) {
                        header = s.getAsJsonObject();
                    }
                }
                if (header == null) {
                    header = new JsonObject();
                    header.add("shopId", shop.get("id"));
                    header.add("shopName", shop.get("name"));
                    header.add("goods", new JsonArray());
                    shops.add(header);
                }
                JsonObject item = new JsonObject();
                item.add("cartId", line.get("id"));
                // the app sends this back as the line's skuId (quantity and delete)
                item.add("goodsId", line.get("skuId"));
                item.add("goodsName", MallApi.goodsOfSku(line.get("skuId").getAsString()).get("name"));
                item.add("goodsImage", sku.get("img"));
                item.addProperty("goodsAttr", MallApi.attrs(sku));
                item.add("goodsNum", line.get("number"));
                item.add("goodsPrice", sku.get("price"));
                item.add("goodsInStock", sku.get("stock"));
                header.getAsJsonArray("goods").add(item);
            }
            return shops;
        });
        server.on("cart/cartOperation", true, request -> {
            JsonObject line = null;
            for (JsonObject l : cart(request.userId())) {
                line = l.get("skuId").getAsString().equals(request.param("skuId")) ? l : line;
            }
            if (line == null) {
                throw new StubServer.Refusal("购物车中没有该商品");
            }
            int number = request.intParam("number", 0);
            if (number < 1 || number > MallApi.sku(request.param("skuId")).get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            line.addProperty("number", number);
            return "修改成功";
        });
        server.on("cart/deleteCartGoods", true, request -> {
            JsonElement skuIds = request.json("skuIds");
            if (!skuIds.isJsonArray() || skuIds.getAsJsonArray().size() == 0) {
                throw new StubServer.Refusal("请选择商品");
            }
            for (JsonObject line : cart(request.userId())) {
                if (skuIds.getAsJsonArray().contains(line.get("skuId"))) {
                    state.arr("carts").remove(line);
                }
            }
            return "删除成功";
        });
        server.on("order/generateCartOrder", true, request -> {
            JsonElement cartIds = request.json("cartIds");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement id : cartIds.isJsonArray() ? cartIds.getAsJsonArray() : new JsonArray()) {
                JsonObject line = state.find("carts", "id", id.getAsString());
                if (line == null || !line.get("userId").getAsString().equals(request.userId())) {
                    throw new StubServer.Refusal("购物车中没有该商品");
                }
                lines.add(line);
            }
            if (lines.isEmpty()) {
                throw new StubServer.Refusal("请选择商品");
            }
            return MallApi.confirmOrder(request.userId(), lines);
        });
        server.on("order/generateOrder", true, request -> {
            JsonObject param = request.json("orderParam").getAsJsonObject();
            int isSelfTake = param.get("isSelfTake").getAsInt();
            int payType = param.get("payType").getAsInt();
            if (payType != 1 && payType != 2) {
                throw new StubServer.Refusal("请选择支付方式");
            }
            JsonObject address = null;
            if (isSelfTake == 2) {
                address = state.find("addresses", "id", param.has("addressId") ? param.get("addressId").getAsString() : "");
                if (address == null || !address.get("userId").getAsString().equals(request.userId())) {
                    throw new StubServer.Refusal("请选择收货地址");
                }
            } else if (isSelfTake != 1) {
                throw new StubServer.Refusal("请选择配送方式");
            }
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : param.getAsJsonArray("orderGoods")) {
                made.add(newOrder(request.user, e.getAsJsonObject(), isSelfTake, address));
            }
            if (made.isEmpty()) {
                throw new StubServer.Refusal("请选择商品");
            }
            for (JsonObject order : made) {
                state.arr("orders").add(order);
                for (JsonElement item : order.getAsJsonArray("goods")) {
                    for (JsonObject line : cart(request.userId())) {
                        if (line.get("skuId").equals(item.getAsJsonObject().get("skuId"))) {
                            state.arr("carts").remove(line);
                        }
                    }
                }
            }
            return payment(payType, made);
        });
        server.on("order/orderToPay", true, request -> {
            JsonObject order = order(request);
            int payType = request.intParam("payType", 0);
            if (status(order) != 1) {
                throw new StubServer.Refusal("订单状态已改变");
            }
            if (payType != 1 && payType != 2) {
                throw new StubServer.Refusal("请选择支付方式");
            }
            return payment(payType, Collections.singletonList(order));
        });
        server.on("order/isDeal", true, request -> {
            boolean found = false;
            for (JsonObject order : orders(request.userId())) {
                if (order.get("outTradeNo").getAsString().equals(request.param("outTradeNo"))) {
                    found = true;
                    if (status(order) == 1 || status(order) == 8) {
                        throw new StubServer.Refusal("未支付");
                    }
                }
            }
            if (!found) {
                throw new StubServer.Refusal("订单不存在");
            }
            return "支付成功";
        });
        server.on("order/getOrderList", true, request -> {
            int type = request.intParam("orderType", 0);
            JsonArray list = new JsonArray();
            for (JsonObject order : orders(request.userId())) {
                if (type == 0 || type == status(order)) {
                    list.add(head(order));
                }
            }
            return State.page(list, request.intParam("page", 1), request.intParam("limit", 10));
        });
        server.on("order/orderDetails", true, request -> detail(order(request)));
        server.on("order/orderCancel", true, request -> {
            JsonObject order = order(request);
            if (status(order) == 8) {
                return "订单已关闭";
            }
            if (status(order) != 1 && status(order) != 5) {
                throw new StubServer.Refusal("订单不能取消");
            }
            order.addProperty("status", 8);
            order.addProperty("cancelTime", State.time(System.currentTimeMillis()));
            return "订单已取消";
        });
        server.on("order/deleteOrder", true, request -> {
            JsonObject order = order(request);
            if (refundType(order) == 4) {
                order.addProperty("refundDeleted", true);
            } else if (status(order) == 8) {
                order.addProperty("deleted", true);
            } else {
                throw new StubServer.Refusal("订单不能删除");
            }
            return "删除成功";
        });
        server.on("order/refundDetails", true, request -> {
            JsonObject order = refundable(order(request));
            JsonArray goods = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                goods.add(goodsOf(e.getAsJsonObject(), "goodsName", "goodsImage", "goodsAttr", "goodsNum"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("goodsStatus", order.get("isSelfTake").getAsString().equals("1") ? "未提货" : "未收到货");
            details.add("refundMoney", order.get("total"));
            details.add("goodsAttrs", goods);
            return details;
        });
        server.on("order/orderRefund", true, request -> {
            JsonObject param = request.json("refundParam").getAsJsonObject();
            String reason = param.has("refundReason") ? param.get("refundReason").getAsString().trim() : "";
            JsonArray images = param.has("refundImg") ? param.getAsJsonArray("refundImg") : new JsonArray();
            JsonObject order = refundable(order(request.userId(), param.get("orderId").getAsString()));
            if (reason.isEmpty()) {
                throw new StubServer.Refusal("请输入退款原因");
            }
            if (images.size() > 3) {
                throw new StubServer.Refusal("最多上传3张图片");
            }
            order.addProperty("refundType", 1);
            order.addProperty("refundReason", reason);
            order.add("refundImg", images);
            order.addProperty("refundTime", System.currentTimeMillis());
            order.remove("refundDeleted");
            order.add("refundSteps", new JsonArray());
            step(order, "提交申请", "您的退款申请已提交，等待商家处理");
            return "申请成功";
        });
        server.on("order/getOrderRefundList", true, request -> {
            List<JsonObject> refunds = new ArrayList<>();
            for (JsonObject order : orders(request.userId())) {
                if (refundType(order) > 0 && !order.has("refundDeleted")) {
                    refunds.add(order);
                }
            }
            refunds.sort((a, b) -> Long.compare(b.get("refundTime").getAsLong(), a.get("refundTime").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject order : refunds) {
                JsonObject head = head(order);
                JsonObject refund = new JsonObject();
                refund.add("orderId", head.get("orderId"));
                refund.add("shopId", order.get("shopId"));
                refund.add("shopName", head.get("shopName"));
                refund.add("goodsAttrs", head.get("goods"));
                refund.add("refundGoodsNum", head.get("goodsNumTotal"));
                refund.add("refundMoney", order.get("total"));
                refund.add("refundType", order.get("refundType"));
                refund.addProperty("goodsStatus", refundType(order) == 1 ? "退款中" : "退款关闭");
                list.add(refund);
            }
            return State.page(list, request.intParam("page", 1), request.intParam("limit", 10));
        });
        server.on("order/refundProgress", true, request -> {
            JsonObject order = order(request);
            if (refundType(order) == 0) {
                throw new StubServer.Refusal("该订单没有退款申请");
            }
            JsonObject shop = state.need("shops", "id", order.get("shopId").getAsString());
            JsonArray steps = order.getAsJsonArray("refundSteps");
            JsonObject last = steps.get(0).getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                goods.add(goodsOf(e.getAsJsonObject(), "goodsName", "goodsImage", "goodsNum", "goodsPrice"));
            }
            JsonObject progress = new JsonObject();
            progress.add("orderId", order.get("id"));
            progress.add("lastType", order.get("refundType"));
            progress.add("lastTitle", last.get("refundTitle"));
            progress.add("lastInfo", last.get("refundInfo"));
            progress.add("refundMoney", order.get("total"));
            progress.addProperty("refundAccount", "原路退回" + payTypeName(order));
            progress.add("refundReason", order.get("refundReason"));
            progress.add("shopUserId", shop.get("userId"));
            progress.add("shopPhone", shop.get("phone"));
            progress.add("refundInfo", steps);
            progress.add("refundGoods", goods);
            return progress;
        });
        server.on("order/cancelOrderRefund", true, request -> {
            JsonObject order = order(request);
            if (refundType(order) != 1) {
                throw new StubServer.Refusal("退款申请不能撤销");
            }
            order.addProperty("refundType", 4);
            step(order, "撤销申请", "您已撤销退款申请，退款关闭");
            return "撤销成功";
        });
        server.on("commodity/getOrderCommodityList", true, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reviewable(order(request)).getAsJsonArray("goods")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject commodity = new JsonObject();
                commodity.add("id", item.get("goodsId"));
                commodity.add("name", item.get("goodsName"));
                commodity.add("imgUrls", item.get("goodsImage"));
                list.add(commodity);
            }
            return list;
        });
        server.on("commodity/addCommodityComment", true, request -> {
            JsonObject param = request.json("commodityCommentParam").getAsJsonObject();
            JsonObject order = reviewable(order(request.userId(), param.get("orderId").getAsString()));
            JsonArray comments = param.getAsJsonArray("commentParam");
            for (JsonElement e : comments) {
                JsonObject comment = e.getAsJsonObject();
                boolean ordered = false;
                for (JsonElement item : order.getAsJsonArray("goods")) {
                    ordered |= item.getAsJsonObject().get("goodsId").equals(comment.get("commodityId"));
                }
                int score = comment.has("commodityScore") ? comment.get("commodityScore").getAsInt() : 0;
                if (!ordered || score < 1 || score > 10) {
                    throw new StubServer.Refusal(ordered ? "请为商品评分" : "订单中没有该商品");
                }
            }
            for (JsonElement e : comments) {
                JsonObject comment = e.getAsJsonObject();
                JsonObject review = new JsonObject();
                review.addProperty("id", "r" + state.newId());
                review.add("goodsId", comment.get("commodityId"));
                review.addProperty("userId", request.userId());
                review.addProperty("content", comment.has("info") && !comment.get("info").isJsonNull() ? comment.get("info").getAsString() : "");
                review.addProperty("score", comment.get("commodityScore").getAsInt());
                review.add("images", comment.has("imgUrls") && comment.get("imgUrls").isJsonArray() ? comment.get("imgUrls") : new JsonArray());
                review.addProperty("createTime", State.time(System.currentTimeMillis()));
                review.addProperty("anonymous", "1".equals(param.get("anonymous").getAsString()));
                state.arr("reviews").add(review);
            }
            order.addProperty("status", 4);
            order.addProperty("commented", true);
            return "评价成功";
        });
        server.on("system/getCustomerService", false, request -> state.obj("customerService"));
    }

    /** The status, with an unpaid order closed once its time to pay is over. */
    static int status(JsonObject order) {
        if (order.get("status").getAsInt() == 1 && timeLeft(order) == 0) {
            order.addProperty("status", 8);
            order.addProperty("cancelTime", State.time(order.get("createdAt").getAsLong() + PAY_MILLIS));
        }
        return order.get("status").getAsInt();
    }

    private static long timeLeft(JsonObject order) {
        return Math.max(0, order.get("createdAt").getAsLong() + PAY_MILLIS - System.currentTimeMillis());
    }

    private static int refundType(JsonObject order) {
        return order.has("refundType") ? order.get("refundType").getAsInt() : 0;
    }

    private static List<JsonObject> cart(String userId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : state.arr("carts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    /** The user's orders, newest first, without the deleted ones. */
    private static List<JsonObject> orders(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.arr("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("userId").getAsString().equals(userId) && !order.has("deleted")) {
                list.add(0, order);
            }
        }
        return list;
    }

    private static JsonObject order(Request request) throws StubServer.Refusal {
        return order(request.userId(), request.param("orderId"));
    }

    private static JsonObject order(String userId, String orderId) throws StubServer.Refusal {
        for (JsonObject order : orders(userId)) {
            if (order.get("id").getAsString().equals(orderId)) {
                return order;
            }
        }
        throw new StubServer.Refusal("订单不存在");
    }

    private static JsonObject refundable(JsonObject order) throws StubServer.Refusal {
        if (status(order) != 2 || refundType(order) == 1) {
            throw new StubServer.Refusal(refundType(order) == 1 ? "退款申请处理中" : "该订单不能退款");
        }
        return order;
    }

    private static JsonObject reviewable(JsonObject order) throws StubServer.Refusal {
        if (status(order) != 3) {
            throw new StubServer.Refusal("该订单不能评价");
        }
        return order;
    }

    /** One shop's part of the order being placed: every SKU of that shop, within its stock. */
    private static JsonObject newOrder(JsonObject user, JsonObject shopGoods, int isSelfTake, JsonObject address) throws StubServer.Refusal {
        JsonObject shop = state.need("shops", "id", shopGoods.get("shopId").getAsString());
        JsonArray goods = new JsonArray();
        double goodsTotal = 0;
        int count = 0;
        for (JsonElement e : shopGoods.getAsJsonArray("orderGoodsContent")) {
            String skuId = e.getAsJsonObject().get("skuId").getAsString();
            int number = e.getAsJsonObject().get("number").getAsInt();
            JsonObject sku = MallApi.sku(skuId);
            JsonObject g = MallApi.goodsOfSku(skuId);
            if (!g.get("shopId").equals(shop.get("id"))) {
                throw new StubServer.Refusal("商品不属于该店铺");
            }
            if (number < 1 || number > sku.get("stock").getAsInt()) {
                throw new StubServer.Refusal("库存不足");
            }
            JsonObject item = new JsonObject();
            item.add("goodsId", g.get("id"));
            item.add("skuId", sku.get("skuId"));
            item.add("goodsName", g.get("name"));
            item.add("goodsImage", sku.get("img"));
            item.addProperty("goodsAttr", MallApi.attrs(sku));
            item.addProperty("goodsNum", number);
            item.add("goodsPrice", sku.get("price"));
            goods.add(item);
            goodsTotal = MallApi.money(goodsTotal + sku.get("price").getAsDouble() * number);
            count += number;
        }
        if (goods.size() == 0) {
            throw new StubServer.Refusal("请选择商品");
        }
        double deliveryFee = isSelfTake == 2 ? MallApi.deliveryFee(shop) : 0;
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("id", state.newId());
        order.add("userId", user.get("id"));
        order.add("shopId", shop.get("id"));
        order.addProperty("status", 1);
        order.addProperty("isSelfTake", String.valueOf(isSelfTake));
        order.addProperty("name", address != null ? address.get("receiver").getAsString() : user.get("name").getAsString());
        order.addProperty("phone", address != null ? address.get("phone").getAsString() : user.get("phone").getAsString());
        order.addProperty("address", address != null ? address.get("areaCode").getAsString() + address.get("address").getAsString() : shop.get("address").getAsString());
        order.addProperty("remark", shopGoods.has("remake") && !shopGoods.get("remake").isJsonNull() ? shopGoods.get("remake").getAsString() : "");
        order.add("goods", goods);
        order.addProperty("goodsNum", count);
        order.addProperty("goodsTotal", goodsTotal);
        order.addProperty("deliveryFee", deliveryFee);
        order.addProperty("total", MallApi.money(goodsTotal + deliveryFee));
        order.addProperty("createdAt", now);
        order.addProperty("createTime", State.time(now));
        order.addProperty("pickupCode", String.format("%08d", RANDOM.nextInt(100000000)));
        return order;
    }

    /** What the app hands to the chosen payment for these orders, under one trade number. */
    private static JsonObject payment(int payType, List<JsonObject> orders) {
        String tradeNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + state.newId();
        double total = 0;
        for (JsonObject order : orders) {
            order.addProperty("outTradeNo", tradeNo);
            order.addProperty("payType", payType);
            total = MallApi.money(total + order.get("total").getAsDouble());
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("outTradeNo", tradeNo);
        pay.addProperty("total", total);
        if (payType == 2) {
            // The payment string here holds only the trade number, total and subject, unlike a
            // real Alipay app order string, which also carries the app id, method and an RSA2
            // signature made with the merchant's key.
            pay.addProperty("aliPayInfo", "out_trade_no=" + tradeNo + "&total_amount=" + total + "&subject=callenia");
        } else {
            JsonObject weChat = new JsonObject();
            weChat.addProperty("partnerid", "callenia");
            weChat.addProperty("prepayid", "wx" + tradeNo);
            weChat.addProperty("packageX", "Sign=WXPay");
            weChat.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            weChat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the upper-case hex of the Java string hash of these fields, unlike
            // WeChat Pay, whose app payment sign is an MD5 or HMAC-SHA256 digest over the sorted
            // parameters and the merchant's API key.
            weChat.addProperty("sign", Integer.toHexString(weChat.toString().hashCode()).toUpperCase());
            pay.add("weChatPayInfo", weChat);
        }
        return pay;
    }

    private static JsonObject head(JsonObject order) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            goods.add(goodsOf(e.getAsJsonObject(), "goodsName", "goodsImage", "goodsAttr", "goodsNum", "goodsPrice"));
        }
        JsonObject head = new JsonObject();
        head.add("orderId", order.get("id"));
        head.add("shopName", state.find("shops", "id", order.get("shopId").getAsString()).get("name"));
        head.addProperty("orderType", status(order));
        head.add("isSelfTake", order.get("isSelfTake"));
        head.add("goodsNumTotal", order.get("goodsNum"));
        head.add("total", order.get("total"));
        head.add("goods", goods);
        return head;
    }

    private static JsonObject detail(JsonObject order) {
        JsonObject shop = state.find("shops", "id", order.get("shopId").getAsString());
        int status = status(order);
        JsonObject detail = head(order);
        detail.remove("orderType");
        detail.add("shopUserId", shop.get("userId"));
        detail.add("shopPhone", shop.get("phone"));
        detail.addProperty("orderStatus", status);
        detail.addProperty("timeLeft", status == 1 ? timeLeft(order) : 0);
        for (String key : new String[]{"name", "phone", "address"}) {
            detail.add(key, order.get(key));
        }
        detail.add("goodsTotalCount", order.get("goodsNum"));
        detail.add("goodsTotal", order.get("goodsTotal"));
        detail.add("deliveryFeeTotal", order.get("deliveryFee"));
        detail.add("remake", order.get("remark"));
        detail.addProperty("payType", payTypeName(order));
        detail.add("paySn", order.get("paySn"));
        detail.add("generateOrderTime", order.get("createTime"));
        detail.add("payTime", order.get("payTime"));
        detail.add("cancelTime", order.get("cancelTime"));
        detail.addProperty("qr", server.filesUrl() + "img/qr" + order.get("pickupCode").getAsString() + ".png");
        detail.add("QRText", order.get("pickupCode"));
        return detail;
    }

    private static String payTypeName(JsonObject order) {
        return order.has("payType") && order.get("payType").getAsInt() == 2 ? "支付宝" : "微信支付";
    }

    private static JsonObject goodsOf(JsonObject item, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, item.get(key));
        }
        return out;
    }

    /** A refund step, newest first (the progress shows the first as the current one). */
    private static void step(JsonObject order, String title, String info) {
        JsonObject step = new JsonObject();
        step.addProperty("refundTitle", title);
        step.addProperty("refundInfo", info);
        step.addProperty("createTime", State.time(System.currentTimeMillis()));
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(order.getAsJsonArray("refundSteps"));
        order.add("refundSteps", steps);
    }
}
