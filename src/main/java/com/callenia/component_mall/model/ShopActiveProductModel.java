/*
 * Fetches a page of a shop's activity products: type, shopId, shopUserId, sort, pageIndex and
 * pageSize go to MallService.getShopActiveProduct in that order, and its PageList Observable is
 * returned unchanged.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IShopActiveProductContract;

import io.reactivex.Observable;

public class ShopActiveProductModel extends DefaultDisposablePoolImpl implements IShopActiveProductContract.Model {
  @Override
  public Observable<PageList<ShopActiveProductBean>> getShopActiveProduct(int type, String shopId,String shopUserId,String sort,int pageIndex,int pageSize) {
    return MallService.getShopActiveProduct(type,shopId,shopUserId,sort,pageIndex,pageSize);
  }
}
