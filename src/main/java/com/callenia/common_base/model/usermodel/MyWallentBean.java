/*
 * Holds a wallet balance as a string and a list of withdraw button entries.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class MyWallentBean {

    /**
     * balance : 余额        金额(无单位)
     */

    private String balance;

    private List<WithDrawBtnBean> btn;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<WithDrawBtnBean> getBtn() {
        return btn;
    }

    public void setBtn(List<WithDrawBtnBean> btn) {
        this.btn = btn;
    }

    /**
     * This nested class is empty; the button list holds WithDrawBtnBean, not this type.
     */
    public static class BalanceBtnBean {
    }
}
