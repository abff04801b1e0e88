package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.common_base.net.PageList;
import com.callenia.component_mall.contract.IAskEveryOneContract;

import io.reactivex.Observable;

/**
 * Q&A list model; each method only returns the MallService Observable, unsubscribed.
 */
public class AskEveryOneModel extends DefaultDisposablePoolImpl implements IAskEveryOneContract.Model {
  @Override
  public Observable<PageList<ProductQaBean>> getQaList(String productId, int pageIndex, int pageSize) {
    return MallService.getQaList(productId,pageIndex,pageSize);
  }

  @Override
  public Observable<String> commitQuestion(String productId, String qaType, String qaInfo) {
    // Shares the answer endpoint. The last slot, which holds qaParentId when answering, is empty for
    // a new question.
    return MallService.addQuestionOrAnswer(productId,qaType,qaInfo,"");
  }
}
