/*
 * Serializable, read-only pair of coupon values. Both are kept as strings, so they must be parsed
 * before any arithmetic.
 */
package com.callenia.common_base.model.mallmodel;

import java.io.Serializable;

public class KeiCouponBean implements Serializable {
    private String fullReduction;
    private String couponMoney;

    public String getFullReduction() {
        return fullReduction;
    }

    public String getCouponMoney() {
        return couponMoney;
    }
}
