/*
 * Keeps five order and cart counters as public ints, and each getter turns its counter into badge
 * text capped at 99+. The fields are public, so reading them directly skips the cap.
 */
package com.callenia.common_base.model.usermodel;

public class OrderNumBean {
    public int noPick;
    public int afterSales;
    public int noPay;
    public int noComment;
    public int cart;

    public String getNoPick() {

        // Counts below 100 print as they are and 100 or more print as "99+", so 42 gives "42" and
        // 150 gives "99+". Negative counts pass through as negative text, and the other four
        // getters follow the same rule.
        return noPick < 100 ? String.valueOf(noPick) : String.format("%d+", 99);
    }

    public void setNoPick(int noPick) {
        this.noPick = noPick;
    }

    public String getAfterSales() {
        return afterSales < 100 ? String.valueOf(afterSales) : String.format("%d+", 99);

    }

    public void setAfterSales(int afterSales) {
        this.afterSales = afterSales;
    }

    public String getNoPay() {
        return noPay < 100 ? String.valueOf(noPay) : String.format("%d+", 99);

    }

    public void setNoPay(int noPay) {
        this.noPay = noPay;
    }

    public String getNoComment() {
        return noComment < 100 ? String.valueOf(noComment) : String.format("%d+", 99);

    }

    public void setNoComment(int noComment) {
        this.noComment = noComment;
    }

    public String getCart() {
        return cart < 100 ? String.valueOf(cart) : String.format("%d+", 99);

    }

    public void setCart(int cart) {
        this.cart = cart;
    }
}
