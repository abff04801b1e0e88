/*
 * Event object that carries one boolean refresh flag.
 */
package com.callenia.component_user_c.eventmessage;

public class RefreshEvent {
     public boolean isRefresh;

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
