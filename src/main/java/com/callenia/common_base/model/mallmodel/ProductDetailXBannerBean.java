/*
 * Banner entry for the XBanner library: getXBannerUrl hands it the full image URL, while the
 * thumbnail URL and type string have plain getters. There are no setters, so values stay as
 * constructed.
 */
package com.callenia.common_base.model.mallmodel;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class ProductDetailXBannerBean extends SimpleBannerInfo {
    private String imageUrl;
    private String thumbUrl;
    private String type;

    public String getType() {
        return type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public ProductDetailXBannerBean(String imageUrl, String thumbUrl, String type) {
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.type = type;
    }

    @Override
    public String getXBannerUrl() {
        return imageUrl;
    }
}
