/*
 * Wraps either a refund header or one ordered good as a row for a multi-type adapter list, and the
 * type code given at construction picks the row layout.
 */
package com.callenia.common_base.model.usermodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ARefundBean implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;
    public int type;
    public ARefundHeadBean aRefundHeadBean;

    public OrderGoodsBean orderGoodsBean;

    /**
     * Only one payload is set per row and the other stays null, so readers should choose the field
     * by type.
     */
    public ARefundBean(int type, ARefundHeadBean aRefundHeadBean) {
        this.type = type;
        this.aRefundHeadBean = aRefundHeadBean;
    }

    public ARefundBean(int type, OrderGoodsBean orderGoodsBean) {
        this.type = type;
        this.orderGoodsBean = orderGoodsBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
