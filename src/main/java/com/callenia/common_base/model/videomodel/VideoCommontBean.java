/*
 * Read-only comment row: the author's avatar string, user name and the comment text.
 */
package com.callenia.common_base.model.videomodel;

public class VideoCommontBean {
    private String avatar;
    private String userName;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
