/*
 * Read-only goods entry with an id, a name, an image string and two prices. Both prices are
 * doubles, and nothing here checks the discount price against the original price.
 */
package com.callenia.common_base.model.mallmodel;

public class IndustryCategoryListBean {
    private String commodityId;
    private String commodityName;
    /**
     * A single string; the class does not split it into several URLs.
     */
    private String imgUrls;
    private double discountPrice;
    private double originalPrice;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }
}
