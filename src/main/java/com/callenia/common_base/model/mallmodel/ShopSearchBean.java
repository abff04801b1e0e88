package com.callenia.common_base.model.mallmodel;

import java.util.List;

public class ShopSearchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** The same goods row as the shop's other lists. */
    public static class ListBean extends ShopActiveProductBean {
    }
}
