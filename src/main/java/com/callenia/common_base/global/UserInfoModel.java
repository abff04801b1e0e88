/*
 * Serializable holder for a user's profile: identity, display fields, birth data, two int account
 * flags and a token string. The id, age, constellation and token fields have getters only, so
 * nothing in this class changes them once they hold values.
 */
package com.callenia.common_base.global;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String remark;
    private String sex;
    /**
     * birthDay is text and age is a separate int with no setter; nothing here derives one from the
     * other or keeps them in step.
     */
    private String birthDay;
    private int age;
    private String constellation;
    /**
     * isValidUser and hasPayPassword are ints, not booleans; the class puts no range on them and
     * stores whatever is set.
     */
    private int isValidUser;
    private int hasPayPassword;
    private String rongCloudToken;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getIsValidUser() {
        return isValidUser;
    }

    public void setIsValidUser(int isValidUser) {
        this.isValidUser = isValidUser;
    }

    public int getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(int hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    /**
     * Takes a numeric code but stores text. 1 becomes 男 and 2 becomes 女. Any other value,
     * including 0, stores an empty string, so after this call getSex does not return null.
     */
    public void setSex(int sex) {
        this.sex = sex == 1 ? "男" : sex == 2 ? "女" : "";
    }
}
