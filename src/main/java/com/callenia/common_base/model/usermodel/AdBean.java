/*
 * Read-only ad settings: an int switch status, content, a URL to open and an int duration. The
 * class gives no unit or allowed values for the two ints.
 */
package com.callenia.common_base.model.usermodel;

public class AdBean {
    private int switchStatus;
    private String content;
    private String openUrl;
    private int duration;

    public int getSwitchStatus() {
        return switchStatus;
    }

    public String getContent() {
        return content;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public int getDuration() {
        return duration;
    }
}
