/*
 * One choice of amount: an int money value, an int status and a checked flag, the only field
 * callers can change.
 */
package com.callenia.common_base.model.usermodel;

public class WithDrawBtnBean {
    private int money;
    private int status;
    private boolean checked;

    public int getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
