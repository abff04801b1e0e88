/*
 * Read-only holder of a single cart id.
 */
package com.callenia.common_base.model.mallmodel;

public class KeiAddCartBean {
    private String cartId;

    public String getCartId() {
        return cartId;
    }
}
