/*
 * Supplies the single KeiDJBean request: getKeiDj takes no arguments and returns the Observable
 * from MallService.getKeiDJ as it is.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.mallmodel.KeiDJBean;
import com.callenia.component_mall.contract.IKeiExclusiveContract;

import io.reactivex.Observable;

public class KeiExclusiveModel extends DefaultDisposablePoolImpl implements IKeiExclusiveContract.Model {

  @Override
  public Observable<KeiDJBean> getKeiDj() {
    return MallService.getKeiDJ();
  }
}
