/*
 * Read-only bill: pay and income totals as strings, plus a list of DetailMessageBean entries. Each
 * entry has a channel, a time, an int order type and an amount string. The totals are not summed
 * from the entries here.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class BillBean {
    private String totalPay;
    private String totalIncome;
    private List<DetailMessageBean> detailMessage;

    public String getTotalPay() {
        return totalPay;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public List<DetailMessageBean> getDetailMessage() {
        return detailMessage;
    }

    public static class DetailMessageBean {
        private String payChannel;
        private String createTime;
        private int orderType;
        /**
         * The amount is text, like the totals, so it must be parsed before any arithmetic; a
         * non-numeric value fails at that point, not here.
         */
        private String money;

        public String getPayChannel() {
            return payChannel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getMoney() {
            return money;
        }
    }
}
