/*
 * Read-only pair of a commodity id and a remark; the class has no setters.
 */
package com.callenia.common_base.model.mallmodel;

public class CardBean {
    private String commodityId;
    private String remark;

    public String getCommodityId() {
        return commodityId;
    }

    public String getRemark() {
        return remark;
    }
}
