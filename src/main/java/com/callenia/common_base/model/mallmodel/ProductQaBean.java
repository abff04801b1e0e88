/*
 * Data holder for a Q&A entry and its nested replies. The outer bean keeps an id, text, parent id,
 * creation time, a count and a list of QuestionAnswerListBean; each nested bean repeats the first
 * four fields and adds userName and avatar. Neither class has a constructor or logic, so every
 * field stays null until its setter runs.
 */
package com.callenia.common_base.model.mallmodel;

import java.util.List;

public class ProductQaBean {

    private String questionAnswerId;
    private String qaInfo;
    private String qaParentId;
    private String createTime;
    /**
     * answerNum is kept as a String, so arithmetic on it needs parsing, and nothing checks it
     * against the size of questionAnswerList.
     */
    private String answerNum;
    private List<QuestionAnswerListBean> questionAnswerList;

    public String getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(String questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public String getQaInfo() {
        return qaInfo;
    }

    public void setQaInfo(String qaInfo) {
        this.qaInfo = qaInfo;
    }

    public String getQaParentId() {
        return qaParentId;
    }

    public void setQaParentId(String qaParentId) {
        this.qaParentId = qaParentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    /**
     * Returns the stored list itself, so changes to it show in this bean; it is null if never set.
     */
    public List<QuestionAnswerListBean> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<QuestionAnswerListBean> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    /**
     * Static nested class, so instances need no outer ProductQaBean; it is a different type from
     * the nested class of the same name in ProductQaDetailBean.
     */
    public static class QuestionAnswerListBean {

        private String questionAnswerId;
        private String qaInfo;
        private String qaParentId;
        private String createTime;
        private String userName;
        private String avatar;

        public String getQuestionAnswerId() {
            return questionAnswerId;
        }

        public void setQuestionAnswerId(String questionAnswerId) {
            this.questionAnswerId = questionAnswerId;
        }

        public String getQaInfo() {
            return qaInfo;
        }

        public void setQaInfo(String qaInfo) {
            this.qaInfo = qaInfo;
        }

        public String getQaParentId() {
            return qaParentId;
        }

        public void setQaParentId(String qaParentId) {
            this.qaParentId = qaParentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
