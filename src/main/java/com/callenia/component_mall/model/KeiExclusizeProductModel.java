/*
 * Makes two pass-through calls to MallService: one puts a SKU into the cart with a quantity and a
 * type, and the other turns one string of cart-item data into an order list.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.KeiAddCartBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.component_mall.contract.IKeiExclusizeProductContract;

import io.reactivex.Observable;

public class KeiExclusizeProductModel extends DefaultDisposablePoolImpl implements IKeiExclusizeProductContract.Model {
  @Override
  public Observable<KeiAddCartBean> selectGoodToCart(String skuId, int num, int type) {
    // type is forwarded untouched, so the caller decides its values.
    return MallService.keiSelectCart(skuId,num,type);
  }

  @Override
  public Observable<SubmitOrdersListModel> generateOrder(String exclusiveCartItemParam) {
    return MallService.generateExclusiveCartOrder( exclusiveCartItemParam);
  }


}
