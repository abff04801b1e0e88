/*
 * Groups per-commodity review entries for one order with an anonymity flag string.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class EvaluateInfoBean {
    public String orderId;
    public String anonymous;
    public List<EvaluateInfoListBean> commentParam;
}
