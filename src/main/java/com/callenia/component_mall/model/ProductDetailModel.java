package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.component_mall.contract.IProductDetailContract;

import io.reactivex.Observable;

/**
 * Product page data: the detail is looked up by skuId and the variant list by spuCode.
 */
public class ProductDetailModel extends DefaultDisposablePoolImpl implements IProductDetailContract.Model {
  @Override
  public Observable<ProductDetailBean> getProductDetail(String skuId) {
    return MallService.getProductDetail(skuId);
  }

  @Override
  public Observable<ProductDetailSkuBean> getProductSku(String spuCode) {
    return MallService.getProductSku(spuCode);
  }

  @Override
  public Observable<String> selectGoodsToCart(String skuId, int num) {
    // Adding to the cart yields only a String.
    return MallService.selectGoodToCart(skuId,num);
  }

  @Override
  public Observable<SubmitOrdersListModel> generateConfirmOrder(String cartIds) {
    // cartIds is a single String, so combining several ids is left to the caller.
    return MallService.generateConfirmOrder(cartIds);
  }
}
