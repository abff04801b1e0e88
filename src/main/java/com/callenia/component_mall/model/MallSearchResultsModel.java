/*
 * Runs the quick search for a title string by handing it to MallService.getHomeSearch. The result
 * bean comes back in a single Observable, with no paging parameters.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;
import com.callenia.component_mall.contract.IMallSearchResultsContract;

import io.reactivex.Observable;

public class MallSearchResultsModel extends DefaultDisposablePoolImpl implements IMallSearchResultsContract.Model {
    @Override
    public Observable<MallSearchResultsBean> getHomeSearch(String title) {
        return MallService.getHomeSearch(title);
    }
}
