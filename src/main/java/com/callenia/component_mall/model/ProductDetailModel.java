/*
 * Backs the product page with four pass-through MallService calls. The detail and the SKU data are
 * both keyed by productId, a chosen SKU and quantity go into the cart, and an order-parameter
 * string yields the confirmation order list.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.component_mall.contract.IProductDetailContract;

import io.reactivex.Observable;

/**
 * Product page data.
 */
public class ProductDetailModel extends DefaultDisposablePoolImpl implements IProductDetailContract.Model {
  @Override
  public Observable<ProductDetailBean> getProductDetail(String productId) {
    return MallService.getProductDetail(productId);
  }

  @Override
  public Observable<ProductDetailSkuBean> getProductSku(String productId) {
    return MallService.getProductSku(productId);
  }

  /**
   * num is the quantity for skuId, and the String result of the call is handed back without
   * parsing.
   */
  @Override
  public Observable<String> selectGoodsToCart(String skuId, int num) {
    return MallService.selectGoodToCart(skuId,num);
  }

  @Override
  public Observable<SubmitOrdersListModel> generateConfirmOrder(String orderParam) {
    // orderParam is a single String.
    return MallService.generateConfirmOrder(orderParam);
  }
}
