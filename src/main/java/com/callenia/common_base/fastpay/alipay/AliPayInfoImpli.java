package com.callenia.common_base.fastpay.alipay;

/**
 * The signed order string the server made for the Alipay SDK.
 */
public class AliPayInfoImpli {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
