/*
 * Carries a price summary and a list of SubmitGoodsAndShop entries. Both this class and
 * PriceInfoBean implement Serializable, so an instance can be written with Java serialization. It
 * only stores values set from outside and computes none of them.
 */
package com.callenia.common_base.model.usermodel;

import java.io.Serializable;
import java.util.List;

public class SubmitOrdersListModel implements Serializable {


    /**
     * priceInfo : [优惠券满减,总金额,商品总金额,运费合计]
     */

    private PriceInfoBean priceInfo;

    /**
     * Serializing this model also serializes every element of this list, so each
     * SubmitGoodsAndShop must be serializable too or writing fails.
     */
    private List<SubmitGoodsAndShop> goods;

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public List<SubmitGoodsAndShop> getGoods() {
        return goods;
    }

    public void setGoods(List<SubmitGoodsAndShop> goods) {
        this.goods = goods;
    }

    /**
     * Holds four money amounts as primitive doubles, so any value left unset reads as 0.0. No
     * total is computed or checked here, and whoever fills the fields decides how total relates to
     * the other three.
     */
    public static class PriceInfoBean implements Serializable {
        private double couponMoney;
        private double total;
        private double goodsTotal;
        private double deliveryFeeTotal;

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getGoodsTotal() {
            return goodsTotal;
        }

        public void setGoodsTotal(double goodsTotal) {
            this.goodsTotal = goodsTotal;
        }

        public double getDeliveryFeeTotal() {
            return deliveryFeeTotal;
        }

        public void setDeliveryFeeTotal(double deliveryFeeTotal) {
            this.deliveryFeeTotal = deliveryFeeTotal;
        }
    }


}
