/*
 * Read-only data for starting a refund: a goods status string, the refund amount and the goods
 * lines, each with name, image, attribute text and count but no price.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class ToApplyForARefundBean {
    private String goodsStatus;
    /**
     * One amount for all the lines together; nothing here derives it from them.
     */
    private double refundMoney;
    private List<GoodsAttrsBean> goodsAttrs;

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public List<GoodsAttrsBean> getGoodsAttrs() {
        return goodsAttrs;
    }

    public static class GoodsAttrsBean {
        private String goodsName;
        private String goodsImage;
        private String goodsAttr;
        private int goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public int getGoodsNum() {
            return goodsNum;
        }
    }
}
