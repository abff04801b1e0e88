/*
 * Plain holder for a goods id, a shop id and a count.
 */
package com.callenia.component_user_c.model;

public class GoodsInfoModel {
    public String goodsId;//商品ID
    public String shopId;//商店ID
    public int goodsNum;
}
