/*
 * Two URL strings with getters only; nothing in this class sets them.
 */
package com.callenia.common_base.global;

public class FileModel {
    private String imgUrl;
    private String videoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
