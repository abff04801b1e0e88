/*
 * Read-only view of one order: shop and contact data, status, delivery choice, the goods lines
 * with their counts and amounts, payment and timing strings, and two QR values. Every field has a
 * getter and none has a setter, so values come only from whatever fills the fields directly.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class OrderDetailBean {
    private String orderId;
    private String shopName;
    private String shopUserId;
    private String shopPhone;
    private int orderStatus;
    /**
     * Kept as a String here, while SubmitOrderModel sends the same choice as an int; compare with
     * that in mind.
     */
    private String isSelfTake;
    /**
     * Held as a long; its unit is not fixed by this class.
     */
    private long timeLeft;
    private String name;
    private String phone;
    private String address;
    private List<GoodsBean> goods;
    private int goodsTotalCount;
    /**
     * goodsTotal, deliveryFeeTotal and total are stored as given; nothing here adds them up or
     * checks one against the others.
     */
    private double goodsTotal;
    private double deliveryFeeTotal;
    private double total;
    private String remake;
    private String payType;
    private String paySn;
    private String generateOrderTime;
    private String payTime;
    private String cancelTime;
    /**
     * qr and QRText are two separate values with separate getters; neither is derived from the
     * other.
     */
    private String qr;
    private String QRText;

    public String getOrderId() {
        return orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getIsSelfTake() {
        return isSelfTake;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getGoodsTotalCount() {
        return goodsTotalCount;
    }

    public double getGoodsTotal() {
        return goodsTotal;
    }

    public double getDeliveryFeeTotal() {
        return deliveryFeeTotal;
    }

    public double getTotal() {
        return total;
    }

    public String getRemake() {
        return remake;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaySn() {
        return paySn;
    }

    public String getGenerateOrderTime() {
        return generateOrderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getQr() {
        return qr;
    }

    public String getQRText() {
        return QRText;
    }

    /**
     * One goods line of the order, with the same fields as OrderGoodsBean except the order id.
     */
    public static class GoodsBean {
        private String goodsName;
        private String goodsImage;
        private String goodsAttr;
        private int goodsNum;
        private double goodsPrice;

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

        public double getGoodsPrice() {
            return goodsPrice;
        }
    }
}
