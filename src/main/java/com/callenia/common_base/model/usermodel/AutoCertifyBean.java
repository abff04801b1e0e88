/*
 * Carries a certification id and a certification URL as plain strings, read and written through
 * getters and setters with no validation.
 */
package com.callenia.common_base.model.usermodel;

public class AutoCertifyBean {
    private String certify_id;
    private String certifyUrl;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }
}
