/*
 * Searches within one shop: keyword, shopId, currentPage and pageSize go to
 * MallService.getShopCommodity in that order, and its ShopSearchBean Observable is returned with
 * no local handling.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.component_mall.contract.IShopSearchContract;

import io.reactivex.Observable;

public class ShopSearchModel extends DefaultDisposablePoolImpl implements IShopSearchContract.Model {
  @Override
  public Observable<ShopSearchBean> getShopCommodity(String keyword, String shopId, int currentPage, int pageSize) {
    return MallService.getShopCommodity(keyword,shopId,currentPage,pageSize);
  }
}
