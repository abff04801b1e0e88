/*
 * Read-only profile of one user: id, name, avatar, sex, age, constellation and remark.
 */
package com.callenia.common_base.model.usermodel;

public class UserInfoBean {
    private String id;
    private String name;
    private String avatar;
    private String sex;
    /**
     * A primitive int, so an age that is never filled in reads as 0, not null.
     */
    private int age;
    private String constellation;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getRemark() {
        return remark;
    }
}
