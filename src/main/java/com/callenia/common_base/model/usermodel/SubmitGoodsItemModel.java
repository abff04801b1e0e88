/*
 * One goods line chosen for an order: sku id, name, image, attribute text, count and unit price,
 * all read-only.
 */
package com.callenia.common_base.model.usermodel;

import java.io.Serializable;

/**
 * Serializable so that a SubmitGoodsAndShop holding it can be serialized too.
 */
public class SubmitGoodsItemModel implements Serializable {
    private String skuId;
    private String goodsName;
    private String goodsImage;
    private String goodsAttr;
    private int goodsNum;
    private double goodsPrice;

    public String getSkuId() {
        return skuId;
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
