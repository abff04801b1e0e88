/*
 * Loads the shop header data and the shop's category list through two independent MallService
 * calls; nothing here orders or combines them.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopDetailBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IShopDetailContract;

import io.reactivex.Observable;

public class ShopDetailModel extends DefaultDisposablePoolImpl implements IShopDetailContract.Model {
  @Override
  public Observable<ShopDetailBean> getShopDetail(String shopId, String userId) {
    return MallService.getShopDetail(shopId,userId);
  }

  @Override
  public Observable<PageList<ShopCategoryBean>> getShopCategory(String shopId) {
    // Categories arrive wrapped in a PageList even though no paging arguments are sent.
    return MallService.getShopCategory(shopId);
  }
}
