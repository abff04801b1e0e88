/*
 * An image URL and a url string; TableViewModel and HomePageBaseModel hold lists of these.
 */
package com.callenia.common_base.global;

public class HpPicModel {
    public String imgUrl;
    public String url;
}
