/*
 * Supplies the review list screen with PageList pages from MallService.getProductEvaluate, each
 * request carrying productId, pageIndex and pageSize in that order.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IProductEvaluateContract;

import io.reactivex.Observable;

/**
 * Paged reviews for one productId; page arguments are forwarded unchanged.
 */
public class ProductEvaluateModel extends DefaultDisposablePoolImpl implements IProductEvaluateContract.Model {
  @Override
  public Observable<PageList<ProductEvaluateBean>> getEvaluateList(String productId, int pageIndex, int pageSize) {
    // The returned Observable is not wrapped or transformed here.
    return MallService.getProductEvaluate(productId,pageIndex,pageSize);
  }
}
