/*
 * Read-only pair of a phone string and an access token string, with no setters.
 */
package com.callenia.common_base.model.usermodel;

public class AccountAndSecurityBean {
    private String phone;
    private String accessToken;

    public String getPhone() {
        return phone;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
