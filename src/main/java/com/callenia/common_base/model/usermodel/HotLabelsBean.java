/*
 * Read-only list of entries that each hold one searchContent string; the list can be null when it
 * is not filled.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class HotLabelsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String searchContent;

        public String getSearchContent() {
            return searchContent;
        }
    }
}
