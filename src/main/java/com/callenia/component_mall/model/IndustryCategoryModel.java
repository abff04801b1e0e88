/*
 * Fetches one page of category entries for an industry, passing industryId, pageIndex and pageSize
 * to MallService in that order and returning its paged Observable without changes.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.IndustryCategoryListBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IIndustryCategoryContract;

import io.reactivex.Observable;

public class IndustryCategoryModel extends DefaultDisposablePoolImpl implements IIndustryCategoryContract.Model {
  @Override
  public Observable<PageList<IndustryCategoryListBean>> getCategoryList(String industryId, int pageIndex, int pageSize) {
    return MallService.getIndustryCategoryList(industryId,pageIndex,pageSize);
  }
}
