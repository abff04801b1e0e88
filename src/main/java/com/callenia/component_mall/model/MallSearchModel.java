/*
 * Loads the hot search words for the mall search screen with one argument-free call to
 * MallService, returning that Observable directly.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.HotLabelsBean;
import com.callenia.component_mall.contract.IMallSearchContract;

import io.reactivex.Observable;

public class MallSearchModel extends DefaultDisposablePoolImpl implements IMallSearchContract.Model {
    @Override
    public Observable<HotLabelsBean> getHomeSearchHotWord() {
        return MallService.getHomeSearchHotWord();
    }
}
