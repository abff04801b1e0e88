/*
 * Carries a login outcome as a success flag and a code string.
 */
package com.callenia.common_base.event;

public class LoginEvent {
    public boolean isSuccess;
    public String code;
}
