/*
 * Serializable shop record with id, name, logo and background image URLs, address, an exclusive
 * id, coupons and two category lists. It has no constructor or logic; each field is null until its
 * setter runs, and the getters hand back the stored lists themselves.
 */
package com.callenia.common_base.model.mallmodel;

import java.io.Serializable;
import java.util.List;

public class KeiDJBean implements Serializable {

    private String shopId;
    private String shopName;
    private String logo;
    private String bgImgUrl;
    private String shopAddress;
    private String exclusiveId;
    /**
     * Header beans, each carrying its own commodity list.
     */
    private List<KeyClassifyHeadBean> shopSortList;
    /**
     * Rows already wrapped as KeiClassifyBean, each carrying its own item type for a multi-type
     * list.
     */
    private List<KeiClassifyBean> sortList;

    private List<KeiCouponBean> couponList;

    public String getExclusiveId() {
        return exclusiveId;
    }

    public void setExclusiveId(String exclusiveId) {
        this.exclusiveId = exclusiveId;
    }

    public List<KeiCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<KeiCouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<KeiClassifyBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<KeiClassifyBean> sortList) {
        this.sortList = sortList;
    }

    /**
     * Accessor names drop the shop prefix: getId and setId use shopId, as getName and getAddress
     * use shopName and shopAddress.
     */
    public String getId() {
        return shopId;
    }

    public void setId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return shopName;
    }

    public void setName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getAddress() {
        return shopAddress;
    }

    public void setAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public List<KeyClassifyHeadBean> getShopSortList() {
        return shopSortList;
    }

    public void setShopSortList(List<KeyClassifyHeadBean> shopSortList) {
        this.shopSortList = shopSortList;
    }
}
