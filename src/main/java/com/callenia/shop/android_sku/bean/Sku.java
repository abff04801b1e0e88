/*
 * Read-only holder for one SKU: id, image string, discount price, stock count and its attribute
 * name/value pairs; SkuSelectScrollView counts a stock of zero or less as out of stock.
 */
package com.callenia.shop.android_sku.bean;

import java.util.List;

public class Sku {
    private String skuId;
    private String imgUrls;
    private double discountPrice;
    private int inStock;
    private List<SkuAttribute> attributes;

    public String getSkuId() {
        return skuId;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getInStock() {
        return inStock;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }
}
