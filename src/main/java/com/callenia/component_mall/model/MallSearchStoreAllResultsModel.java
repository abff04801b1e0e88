/*
 * Serves paged shop search results: getOrdersData returns store results, not orders. Keyword and
 * sort go through as given, and currentPage goes unchanged into the paging slot.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;
import com.callenia.component_mall.contract.IMallSearchStoreAllResultsContract;

import io.reactivex.Observable;

public class MallSearchStoreAllResultsModel extends DefaultDisposablePoolImpl implements IMallSearchStoreAllResultsContract.Model {
    /**
     * Store search results: forwards to getHomeShopSearch with keyword, sort, then paging.
     */
    @Override
    public Observable<MallSearchStoreAllResultsBean> getOrdersData(String keyword, String sort, int currentPage, int pageSize) {
        return MallService.getHomeShopSearch(keyword, sort, currentPage, pageSize);
    }
}
