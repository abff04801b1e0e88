/*
 * Pages through the products of one category in a shop. It forwards shopId, categoryId, sort,
 * pageIndex and pageSize to MallService.getShopCategoryProduct in order and returns its PageList
 * Observable untouched.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IShopCategoryProductContract;

import io.reactivex.Observable;

public class ShopCategoryProductModel extends DefaultDisposablePoolImpl implements IShopCategoryProductContract.Model {

  @Override
  public Observable<PageList<ShopCategoryProductBean>> getCategoryList(String shopId, String categoryId, String sort, int pageIndex, int pageSize) {
    return MallService.getShopCategoryProduct(shopId,categoryId,sort,pageIndex,pageSize);
  }
}
