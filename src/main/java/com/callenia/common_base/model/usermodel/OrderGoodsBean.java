/*
 * One bought goods line tied to an order id: name, image, attribute text, count and unit price.
 */
package com.callenia.common_base.model.usermodel;

public class OrderGoodsBean {
    private String orderId;
    private String goodsName;
    private String goodsImage;
    private String goodsAttr;
    private int goodsNum;
    private double goodsPrice;

    public String getOrderId() {
        return orderId;
    }

    /**
     * orderId is the only writable field; the goods values can only be read.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }
}
