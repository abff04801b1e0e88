/*
 * Event object that carries the cart's select-all state, the total item count, the total money and
 * whether any item is checked. All four fields are final and are set once in the constructor.
 */
package com.callenia.component_user_c.eventmessage;

public class ShopCartEventMessage {
     public final boolean isAllCheck;
     public final int allTotalCount;
     /**
      * A double holds the money total, so sums of prices can show binary rounding error.
      */
     public final double allTotalMoney;
     public final boolean isHaveCheck;

    public ShopCartEventMessage(boolean isAllCheck, int allTotalCount, double allTotalMoney, boolean isHaveCheck) {
        this.isAllCheck = isAllCheck;
        this.allTotalCount = allTotalCount;
        this.allTotalMoney = allTotalMoney;
        this.isHaveCheck = isHaveCheck;
    }
}
