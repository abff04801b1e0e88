package com.callenia.common_base.model.mallmodel;

/** A shop's goods row, the same as ShopActiveProductBean. */
public class ShopHotProductBean extends ShopActiveProductBean {
}
