/*
 * Read-only SKU data for a product: a list of Sku entries, one image string, a discount price and
 * a stock count. The top-level price and stock sit next to the per-SKU list, and nothing here
 * keeps them in step.
 */
package com.callenia.common_base.model.mallmodel;

import com.callenia.shop.android_sku.bean.Sku;

import java.util.List;

public class ProductDetailSkuBean {
    private List<Sku> commoditySku;
    private String commodityImgUrls;
    private double discountPrice;
    private int inStock;

    public List<Sku> getCommoditySku() {
        return commoditySku;
    }

    public String getCommodityImgUrls() {
        return commodityImgUrls;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getInStock() {
        return inStock;
    }
}
