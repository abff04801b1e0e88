/*
 * Serializable wrapper that pairs a UserInfoModel with an openid and a token string; only the
 * nested user can be replaced, and the two strings have getters only.
 */
package com.callenia.common_base.global;

import java.io.Serializable;

public class UserModel implements Serializable {
    private UserInfoModel user;
    private String openid;
    private String token;

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
