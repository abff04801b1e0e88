/*
 * Read-only picture of a refund's progress for one order: the latest step's type, title and text,
 * the amount, account and reason, the shop's contact, a list of progress entries and the refunded
 * goods. Only getters are given.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class RefundScheduleBean {
    private String orderId;
    /**
     * lastType is a bare int; the meaning of each value is decided by the code that reads it.
     */
    private int lastType;
    private String lastTitle;
    private String lastInfo;
    private double refundMoney;
    private String refundAccount;
    private String refundReason;
    private String shopUserId;
    private String shopPhone;
    /**
     * Each entry is a RefundInfoBean with a title, text and creation time string; the list keeps
     * whatever order it was filled in, since nothing here sorts it.
     */
    private List<RefundInfoBean> refundInfo;
    private List<RefundGoodsBean> refundGoods;

    public String getOrderId() {
        return orderId;
    }

    public int getLastType() {
        return lastType;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public List<RefundInfoBean> getRefundInfo() {
        return refundInfo;
    }

    public List<RefundGoodsBean> getRefundGoods() {
        return refundGoods;
    }

    public static class RefundInfoBean {
        private String refundTitle;
        private String refundInfo;
        private String createTime;

        public String getRefundTitle() {
            return refundTitle;
        }

        public String getRefundInfo() {
            return refundInfo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Unlike the other goods line types in this package, it carries no attribute text.
     */
    public static class RefundGoodsBean {
        private String goodsName;
        private String goodsImage;
        private int goodsNum;
        private double goodsPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }
    }
}
