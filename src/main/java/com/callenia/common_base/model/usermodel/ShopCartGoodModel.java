/*
 * One shopping-cart line: cart, goods and shop ids, goods display data, the count, unit price and
 * stock, plus two public flags, ischeck and isClick.
 */
package com.callenia.common_base.model.usermodel;

public class ShopCartGoodModel {
    /**
     * ischeck is a public int that can also be written through setIscheck; isClick has no accessor
     * at all.
     */
    public int ischeck;
    public boolean isClick;
    private String cartId;
    private String goodsId;
    private String shopId;
    private String goodsName;
    private String goodsImage;
    private String goodsAttr;
    private int goodsNum;
    private double goodsPrice;
    private int goodsInStock;

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public String getCartId() {
        return cartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    /**
     * goodsNum is writable while goodsInStock is not; nothing here keeps the count within stock,
     * so any cap is up to the caller.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsInStock() {
        return goodsInStock;
    }
}
