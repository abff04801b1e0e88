/*
 * Callbacks from SkuSelectScrollView: a fully matching SKU, or the attribute value just chosen or
 * cleared when no full SKU results.
 */
package com.callenia.shop.android_sku.view;

import com.callenia.shop.android_sku.bean.Sku;
import com.callenia.shop.android_sku.bean.SkuAttribute;

/**
 * Choices made in a SkuSelectScrollView.
 */
public interface OnSkuListener {

    void onSkuSelected(Sku sku);

    void onSelect(SkuAttribute attribute);

    void onUnselected(SkuAttribute attribute);
}
