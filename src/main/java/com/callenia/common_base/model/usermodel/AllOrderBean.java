/*
 * Wraps either an order header or one ordered good as a row for a multi-type adapter list, and
 * getItemType returns the code given to the constructor so the adapter can pick the layout.
 */
package com.callenia.common_base.model.usermodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllOrderBean implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;
    public int type;
    public AllOrderHeadBean allOrderHeadBean;

    public OrderGoodsBean orderGoodsBean;

    /**
     * Only one payload is set per row and the other stays null.
     */
    public AllOrderBean(int type, AllOrderHeadBean allOrderHeadBean) {
        this.type = type;
        this.allOrderHeadBean = allOrderHeadBean;
    }

    public AllOrderBean(int type, OrderGoodsBean orderGoodsBean) {
        this.type = type;
        this.orderGoodsBean = orderGoodsBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
