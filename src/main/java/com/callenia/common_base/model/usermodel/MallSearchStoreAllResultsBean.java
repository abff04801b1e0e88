package com.callenia.common_base.model.usermodel;

import java.util.List;

public class MallSearchStoreAllResultsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** The same shop row as the all-results search. */
    public static class ListBean extends MallSearchResultsBean.ShopListBean {
    }
}
