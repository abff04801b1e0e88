/*
 * Read-only shop profile: name, logo, background image, introduction, opening hours, phone and
 * address, all kept as strings.
 */
package com.callenia.common_base.model.mallmodel;

public class ShopDetailBean {
    private String name;
    private String logo;
    private String bgImgUrl;
    private String introduction;
    /**
     * Free text; nothing here parses it into times.
     */
    private String businessHours;
    /**
     * Kept as a string, so leading zeros and symbols are preserved.
     */
    private String shopPhone;
    private String address;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getAddress() {
        return address;
    }
}
