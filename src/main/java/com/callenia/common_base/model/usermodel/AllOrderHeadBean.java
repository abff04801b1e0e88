/*
 * Read-only order summary with an id, a shop name, type and self-take flags, a total item count, a
 * total amount and a list of OrderGoodsBean rows. goodsNumTotal and total are stored values rather
 * than computed from goods, so they need not match the list.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class AllOrderHeadBean {
    private String orderId;
    private String shopName;
    private int orderType;
    private int isSelfTake;
    private int goodsNumTotal;
    /**
     * A double, so sums of order totals carry binary rounding.
     */
    private double total;
    private List<OrderGoodsBean> goods;

    public String getOrderId() {
        return orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getIsSelfTake() {
        return isSelfTake;
    }

    public int getGoodsNumTotal() {
        return goodsNumTotal;
    }

    public double getTotal() {
        return total;
    }

    public List<OrderGoodsBean> getGoods() {
        return goods;
    }
}
