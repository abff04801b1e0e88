/*
 * One shop's part of an order being prepared: shop id, name, phone, address and delivery fee, its
 * goods lines and a remark the user can set.
 */
package com.callenia.common_base.model.usermodel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed as one value; the goods list serializes only if its list type
 * and each SubmitGoodsItemModel do.
 */
public class SubmitGoodsAndShop implements Serializable {
    private String shopId;
    private String shopName;
    private String shopPhone;
    private String shopAddress;
    private double shopDeliveryFee;
    private String orderRemark;
    private List<SubmitGoodsItemModel> goods;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public double getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public List<SubmitGoodsItemModel> getGoods() {
        return goods;
    }
}
