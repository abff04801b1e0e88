/*
 * Wraps either a shop header or one cart good as a row for a multi-type adapter, and getItemType
 * returns the code given to the constructor, such as TYPE_HEAD or TYPE_BODY.
 */
package com.callenia.common_base.model.usermodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopCartDataModel implements MultiItemEntity {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_BODY = 2;
    /**
     * This field is private with no setter, so a row's type is fixed once the row is built.
     */
    private int type;
    public ShopCartHeaderModel shopCartHeaderModel;
    public ShopCartGoodModel shopCartGoodModel;

    public ShopCartDataModel(int type, ShopCartHeaderModel shopCartHeaderModel) {
        this.type = type;
        this.shopCartHeaderModel = shopCartHeaderModel;
    }

    public ShopCartDataModel(int type, ShopCartGoodModel shopCartGoodModel) {
        this.type = type;
        this.shopCartGoodModel = shopCartGoodModel;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
