/*
 * Public-field holder pairing a SKU id, a count and a shop id.
 */
package com.callenia.common_base.model.mallmodel;

public class ProductCreateBean {

    public String skuId;
    public int number;
    public String shopId;

}
