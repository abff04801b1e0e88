/*
 * A product entry with getters only. Nothing in this class writes its private fields, so they keep
 * Java's defaults (null, 0, 0.0) unless something outside sets them by reflection.
 */
package com.callenia.common_base.global;

public class HpProductModel {
    private String img;
    private String pdname;
    private double price;
    private double priceOld;
    private int mallNum;
    private String storeType;
    private String storeId;
    private String shopUserId;
    private String pdid;

    public String getImg() {
        return img;
    }

    public String getPdname() {
        return pdname;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceOld() {
        return priceOld;
    }

    public int getMallNum() {
        return mallNum;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getPdid() {
        return pdid;
    }
}
