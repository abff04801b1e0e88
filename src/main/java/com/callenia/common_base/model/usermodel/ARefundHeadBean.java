/*
 * Holds the shop-level summary for one refund entry: the order and shop it belongs to, the goods
 * in it, how many are refunded, a status text, a refund type code and the refund amount. It has
 * only getters and setters, with no checks or derived values.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class ARefundHeadBean {
    private List<OrderGoodsBean> goodsAttrs;
    private int refundGoodsNum;
    private String goodsStatus;
    private String orderId;
    private String shopId;
    private String shopName;
    /**
     * This is a plain int code whose allowed values are not defined in this class.
     */
    private int refundType;
    /**
     * This is a boxed Double, so it is null until set, and code that unboxes it must check for
     * null first.
     */
    private Double refundMoney;

    public List<OrderGoodsBean> getGoodsAttrs() {
        return goodsAttrs;
    }

    public void setGoodsAttrs(List<OrderGoodsBean> goodsAttrs) {
        this.goodsAttrs = goodsAttrs;
    }

    public int getRefundGoodsNum() {
        return refundGoodsNum;
    }

    public void setRefundGoodsNum(int refundGoodsNum) {
        this.refundGoodsNum = refundGoodsNum;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public Double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(Double refundMoney) {
        this.refundMoney = refundMoney;
    }
}
