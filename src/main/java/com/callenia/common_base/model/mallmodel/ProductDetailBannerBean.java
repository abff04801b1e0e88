/*
 * Public-field banner entry: full image URL, thumbnail URL and int view type, all set by the
 * constructor.
 */
package com.callenia.common_base.model.mallmodel;

public class ProductDetailBannerBean {

    public String imageUrl;
    public String thumeUrl;

    public int viewType;

    public ProductDetailBannerBean(String imageUrl, String thumeUrl, int viewType) {
        this.imageUrl = imageUrl;
        this.thumeUrl = thumeUrl;
        this.viewType = viewType;
    }
}
