/*
 * Holds an out-trade number, Alipay payment info as a single string, WeChat Pay info as a
 * structured WeChatPayInfo object, and a total amount.
 */
package com.callenia.common_base.model.usermodel;

public class GenerateOrder {
    private String outTradeNo;
    private String aliPayInfo;
    private WeChatPayInfo weChatPayInfo;
    /**
     * Because this is a primitive double, a missing total reads as 0.0 rather than null, and
     * binary floating point can show rounding in money sums.
     */
    private double total;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(String aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public WeChatPayInfo getWeChatPayInfo() {
        return weChatPayInfo;
    }

    public void setWeChatPayInfo(WeChatPayInfo weChatPayInfo) {
        this.weChatPayInfo = weChatPayInfo;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
