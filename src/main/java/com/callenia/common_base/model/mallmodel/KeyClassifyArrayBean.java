/*
 * Serializable, fully mutable goods row with cart and SKU ids, display text, a video string, two
 * prices, a discount label, stock and two sales counts. Each field has its own getter and setter,
 * and no method reads more than one field. As a result, stock, prices and discount can be set
 * independently and nothing here checks them against each other.
 */
package com.callenia.common_base.model.mallmodel;

import java.io.Serializable;

public class KeyClassifyArrayBean implements Serializable {
    private String cartId;
    private String commodityId;
    private String skuId;
    private String goodsName;
    private String goodsImage;
    private String goodsAttr;
    /**
     * Not defaulted; it stays null unless set.
     */
    private String video;
    private double goodsPrice;
    private double originalPrice;
    /**
     * The discount is text while the two prices are doubles. The class never derives one from the
     * others, so a row can carry a discount that does not match its prices.
     */
    private String discount;
    /**
     * Stock is an int with no checks; a negative value is kept as set.
     */
    private int goodsInStock;
    /**
     * salesVolume and monthlySales are separate counts, and neither is computed from the other
     * here.
     */
    private int salesVolume;
    private int monthlySales;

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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getGoodsInStock() {
        return goodsInStock;
    }

    public void setGoodsInStock(int goodsInStock) {
        this.goodsInStock = goodsInStock;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(int monthlySales) {
        this.monthlySales = monthlySales;
    }
}
