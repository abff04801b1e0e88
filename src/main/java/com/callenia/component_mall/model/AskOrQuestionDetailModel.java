/*
 * Loads one question-and-answer thread by questionId and posts an answer to it, forwarding each
 * call directly to MallService and returning its Observable unchanged.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.ProductQaDetailBean;
import com.callenia.component_mall.contract.IAskOrQuestionDetailContract;

import io.reactivex.Observable;

public class AskOrQuestionDetailModel extends DefaultDisposablePoolImpl implements IAskOrQuestionDetailContract.Model {
  @Override
  public Observable<ProductQaDetailBean> getQAInfo(String questionId) {
    return MallService.getQAInfo(questionId);
  }

  /**
   * qaParentId links the answer to its question; AskEveryOneModel passes an empty string in this
   * slot for a new question.
   */
  @Override
  public Observable<String> commitAnswer(String productId, String qaType, String qaInfo, String qaParentId) {
    // Arguments go in declared order.
    return MallService.addQuestionOrAnswer(productId,qaType,qaInfo,qaParentId);
  }
}
