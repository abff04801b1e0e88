package com.callenia.component_user_c;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.host.Phone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertFalse;

final class Orders {

    static Phone phone() {
        return new Phone().loginAs("13800000001");
    }

    /** The user-centre page the action opens, with its params. */
    static Phone open(Phone phone, String path, Object... params) {
        return phone.call("ComponentUserC", "whowen://user" + path, params);
    }

    /** Puts the SKU into the user's cart through the cart endpoint. */
    static void toCart(String skuId, int number) {
        MallService.selectGoodToCart(skuId, number).blockingFirst();
    }

    /**
     * A pickup order of the shop's SKUs (ids joined by commas) made through the order endpoint; another
     * status is then set in the server's state, as a payment (and the shop) would.
     */
    static JsonObject order(Phone phone, int status, String shopId, String skuIds, int number) {
        List<SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean> contents = new ArrayList<>();
        for (String skuId : skuIds.split(",")) {
            SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean content = new SubmitOrderModel.OrderGoodsBean.OrderGoodsContentBean();
            content.setSkuId(skuId);
            content.setNumber(number);
            contents.add(content);
        }
        SubmitOrderModel.OrderGoodsBean shop = new SubmitOrderModel.OrderGoodsBean();
        shop.setShopId(shopId);
        shop.setOrderGoodsContent(contents);
        SubmitOrderModel model = new SubmitOrderModel();
        model.setAddressId("");
        model.setIsSelfTake(1);
        model.setPayType(2);
        model.setOrderGoods(Collections.singletonList(shop));
        UserService.getGenerateOrder(model).blockingFirst();
        JsonArray orders = phone.server.state.arr("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        if (status != 1) {
            order.addProperty("status", status);
            order.addProperty("payTime", "2026-12-20 10:00:00");
            order.addProperty("paySn", "P" + order.get("id").getAsString());
        }
        return order;
    }

    /** A small picture file, as a gallery holds. */
    static File picture() throws IOException {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }


    static int count(Phone phone, String id) {
        for (int n = 0; ; n++) {
            if (!phone.has(id)) {
                return 0;
            }
            try {
                phone.view(id, n);
            } catch (AssertionError none) {
                return n;
            }
        }
    }

    /** Swipes the list up until its adapter holds more items (the next page), at most 40 times. */
    static int nextPage(Phone phone, String listId) {
        int before = data(phone, listId).size();
        for (int i = 0; i < 40 && data(phone, listId).size() == before; i++) {
            phone.swipe(listId, "up");
        }
        return data(phone, listId).size();
    }

    static List<?> data(Phone phone, String listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.view(listId)).getAdapter()).getData();
    }

    /**
     * Types into the field of the list's first row, scrolls to the list's end, where that row is no
     * longer shown (its view is recycled), and types into the field of the last shown row.
     */
    static void typeInFirstAndLastRow(Phone phone, String listId, String fieldId, String first, String last) {
        phone.type(fieldId, first);
        for (int i = 0; i < 8; i++) {
            phone.swipe(listId, "up");
        }
        assertFalse(phone.texts(fieldId).contains(first));
        EditText field = (EditText) phone.view(fieldId, phone.count(fieldId) - 1);
        field.getText().replace(0, field.length(), last);
    }
}
