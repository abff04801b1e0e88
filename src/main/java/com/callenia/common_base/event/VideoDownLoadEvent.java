/*
 * Carries one message string, set at construction and never changed.
 */
package com.callenia.common_base.event;

public class VideoDownLoadEvent {
    private String msg;

    public VideoDownLoadEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
