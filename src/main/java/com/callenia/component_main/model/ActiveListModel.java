/*
 * Supplies the active list screen's home page entries by passing the type straight to
 * MallService.getHomePageIndex. It inherits from DefaultDisposablePoolImpl.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.component_main.contract.IActiveListContract;

import io.reactivex.Observable;

import java.util.List;

public class ActiveListModel extends DefaultDisposablePoolImpl implements IActiveListContract.Model {
    @Override
    public Observable<List<HomePageBaseModel>> getHomePageData(String type) {
        return MallService.getHomePageIndex(type);
    }
}
