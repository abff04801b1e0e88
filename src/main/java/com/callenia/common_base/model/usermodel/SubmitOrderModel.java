/*
 * Request data for placing an order: an address id, a self-take flag and a pay type as ints, and
 * one OrderGoodsBean per shop, each holding the shop id, a remark and sku ids with counts. Every
 * field has a getter and a setter, so the caller builds it step by step.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class SubmitOrderModel {
    private String addressId;
    private int isSelfTake;
    private int payType;
    /**
     * Inside this class OrderGoodsBean means the nested class below, which hides the package's
     * top-level OrderGoodsBean of the same name; code outside must write
     * SubmitOrderModel.OrderGoodsBean to reach this one.
     */
    private List<OrderGoodsBean> orderGoods;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getIsSelfTake() {
        return isSelfTake;
    }

    public void setIsSelfTake(int isSelfTake) {
        this.isSelfTake = isSelfTake;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public static class OrderGoodsBean {
        private String shopId;
        private String remake;
        private List<OrderGoodsContentBean> orderGoodsContent;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        public List<OrderGoodsContentBean> getOrderGoodsContent() {
            return orderGoodsContent;
        }

        public void setOrderGoodsContent(List<OrderGoodsContentBean> orderGoodsContent) {
            this.orderGoodsContent = orderGoodsContent;
        }

        public static class OrderGoodsContentBean {
            private String skuId;
            /**
             * Count of the sku to order; nothing here rejects zero or negative values.
             */
            private int number;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
