/*
 * List of feedback options, each with an id, a name and a selection flag. Only the flag has a
 * setter, so it is the one value that can change after the list is filled, and it starts as false.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class FeedbackAndHelpBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String feedbackName;
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public String getFeedbackName() {
            return feedbackName;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        /**
         * Sets only this entry; nothing here clears the other entries, so single choice needs the
         * caller to reset the rest.
         */
        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
