/*
 * A list of search results, each carrying only a name string; both levels are read-only.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class VideoSearchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
