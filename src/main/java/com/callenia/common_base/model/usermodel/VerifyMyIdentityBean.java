/*
 * Read-only pair of a name and an id card type string.
 */
package com.callenia.common_base.model.usermodel;

public class VerifyMyIdentityBean {
    private String name;
    private String idCardType;

    public String getName() {
        return name;
    }

    public String getIdCardType() {
        return idCardType;
    }
}
