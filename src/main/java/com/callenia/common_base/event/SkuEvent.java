/*
 * Carries one selected value, which stays null until setSelectValue is called.
 */
package com.callenia.common_base.event;

public class SkuEvent {
    private String selectValue;

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
