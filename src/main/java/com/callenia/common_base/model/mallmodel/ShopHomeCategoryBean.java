/*
 * Read-only named group of ShopHotProductBean rows; the list is returned as stored and can be
 * null.
 */
package com.callenia.common_base.model.mallmodel;

import java.util.List;

public class ShopHomeCategoryBean {
    private String name;
    private List<ShopHotProductBean> commodityList;

    public String getName() {
        return name;
    }

    public List<ShopHotProductBean> getCommodityList() {
        return commodityList;
    }
}
