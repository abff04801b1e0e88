/*
 * One attribute name with its value for a SKU; SkuSelectScrollView groups values by name and
 * matches them with equals.
 */
package com.callenia.shop.android_sku.bean;

public class SkuAttribute {
    private String attributeName;
    private String attributeValue;

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
