/*
 * One payment list entry pairing an int picture field with a title string.
 */
package com.callenia.common_base.model.usermodel;

public class PayListModel {
    public int picurl;
    public String title;
}
