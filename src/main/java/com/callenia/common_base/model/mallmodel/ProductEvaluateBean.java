/*
 * Read-only review row: avatar, user name, creation time, cInfo, score and a list of image URLs.
 * The time and the score are strings, so sorting on them is textual unless they are parsed first.
 */
package com.callenia.common_base.model.mallmodel;

import java.util.List;

public class ProductEvaluateBean {
    private String avatar;
    private String userName;
    private String createTime;
    private String cInfo;
    private String commodityScore;
    /**
     * Not defaulted; it stays null unless filled, so check it before iterating.
     */
    private List<String> imgUrlList;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCInfo() {
        return cInfo;
    }

    public String getCommodityScore() {
        return commodityScore;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }
}
