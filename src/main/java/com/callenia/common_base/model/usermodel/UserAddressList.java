/*
 * One saved delivery address: id, receiver, phone, area code and address text, with a default
 * marker and a checked flag that callers can both set.
 */
package com.callenia.common_base.model.usermodel;

import java.io.Serializable;

/**
 * Serializable so a whole address can be passed on as one value.
 */
public class UserAddressList implements Serializable {
    private String id;
    private String receiver;
    private String phone;
    private String areaCode;
    private String address;
    private int idDefault;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAddress() {
        return address;
    }

    public int getIdDefault() {
        return idDefault;
    }

    public void setIdDefault(int idDefault) {
        this.idDefault = idDefault;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
