/*
 * One home page section. getItemType returns type, so a multi-item adapter lays out each section
 * by its type; the other public fields carry the section's lists and sizes.
 */
package com.callenia.common_base.global;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePageBaseModel implements MultiItemEntity {
    public int type;
    public int padding;
    public int height;
    public int time;
    public List<HpPicModel> t1_list;
    public List<HpProductModel> productList;
    public ArrayList<TableViewModel> gridlist;
    public String headerimagekey;
    public List<ArtBean> artList;
    public List<ShopModel> shopList;

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * A nested plain holder of three public strings.
     */
    public static class ArtBean {
        public String tag;
        public String dec;
        public String url;
    }
}
