/*
 * Holds one ordered product's id, name and image string beside public, writable description,
 * rating (10 at first) and photo fields.
 */
package com.callenia.common_base.model.usermodel;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OrderCommodityList {
    private String id;
    private String name;
    private String imgUrls;
    public String description;
    public int ratingNum = 10;
    public List<String> photo = new ArrayList<>();
    /**
     * Marked transient, so Java serialization skips these picked media.
     */
    public transient List<LocalMedia> previews = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrls() {
        return imgUrls;
    }
}
