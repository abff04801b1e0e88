/*
 * Builds a shop home page from three MallService calls. The cards and the home categories come as
 * plain lists keyed by shopId, and the hot products come as PageList pages.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.CardBean;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IShopHomePageContract;

import io.reactivex.Observable;

import java.util.List;

public class ShopHomePageModel extends DefaultDisposablePoolImpl implements IShopHomePageContract.Model {
  @Override
  public Observable<List<CardBean>> getShopCard(String shopId) {
    return MallService.getShopCard(shopId);
  }


  @Override
  public Observable<PageList<ShopHotProductBean>> getHotProduct(String shopId, String shopUserId, int currentPage, int pageSize) {
    // Hot products need shopUserId as well as shopId, and currentPage and pageSize are forwarded
    // as given.
    return MallService.getHotProduct(shopId,shopUserId,currentPage,pageSize);
  }

  @Override
  public Observable<List<ShopHomeCategoryBean>> getShopCategory(String shopId) {
    // Calls getHomeCategory rather than the PageList category call used in ShopDetailModel, which
    // is why this returns a plain List.
    return MallService.getHomeCategory(shopId);
  }
}
