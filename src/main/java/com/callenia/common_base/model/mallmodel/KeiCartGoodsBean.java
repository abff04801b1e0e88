/*
 * Cart line item that extends LitePalSupport, so its fields can be stored as a table row and it
 * inherits LitePal's save and delete calls. Every field has a getter and a setter. The fields
 * match KeiGenerateData.CartlistBean one to one, but the two types share no parent, so converting
 * between them means copying each field.
 */
package com.callenia.common_base.model.mallmodel;

import org.litepal.crud.LitePalSupport;

public class KeiCartGoodsBean extends LitePalSupport {
    private String cartId;
    private String commodityId;
    private String exclusiveId;
    private String skuId;
    private String goodsName;
    private String goodsImage;
    private String goodsAttr;
    /**
     * No lower bound is enforced; a zero or negative count is stored as given.
     */
    private int goodsNum;
    /**
     * Prices are doubles, so a line total such as 3 x 19.9 gives 59.699999999999996 unless the
     * caller rounds it.
     */
    private double goodsPrice;
    private double originalPrice;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getExclusiveId() {
        return exclusiveId;
    }

    public void setExclusiveId(String exclusiveId) {
        this.exclusiveId = exclusiveId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(String goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
