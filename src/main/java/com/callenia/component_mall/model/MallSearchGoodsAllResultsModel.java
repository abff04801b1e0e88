/*
 * Runs the full goods search: keyword, industryId, sort and the paging values go to
 * MallService.getHomeCommoditySearch in the order given. Its Observable is returned as it is, with
 * no filtering or default values added here.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.api.MallService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;
import com.callenia.component_mall.contract.IMallSearchGoodsAllResultsContract;

import io.reactivex.Observable;

public class MallSearchGoodsAllResultsModel extends DefaultDisposablePoolImpl implements IMallSearchGoodsAllResultsContract.Model {
    @Override
    public Observable<MallSearchGoodsAllResultsBean> getHomeCommoditySearch(String keyword,String industryId,String sort, int pageIndex, int pageSize) {
        return MallService.getHomeCommoditySearch(keyword, industryId,sort,pageIndex, pageSize);
    }
}
