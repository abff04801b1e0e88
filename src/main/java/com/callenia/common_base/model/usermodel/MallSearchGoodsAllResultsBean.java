package com.callenia.common_base.model.usermodel;

import java.util.List;

public class MallSearchGoodsAllResultsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** The same goods row as the all-results search. */
    public static class ListBean extends MallSearchResultsBean.CommodityListBeanX {
    }
}
