package com.callenia.common_base.model.mallmodel;

public class ShopCategoryProductBean {
    private String id;
    private String name;
    private String imgUrls;
    private double discountPrice;
    private double originalPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
