package com.callenia.common_base.net;

import java.util.List;

/**
 * One page of a paged list: data is {"datas":[...]}.
 */
public class PageList<T> {
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
