/*
 * Serializable row for a multi-type list adapter: getItemType returns the int given to the
 * constructor, and the row carries a header bean plus, optionally, one KeyClassifyArrayBean.
 */
package com.callenia.common_base.model.mallmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class KeiClassifyBean implements MultiItemEntity, Serializable {
    /**
     * The constructors do not check itemtype against these values, so any int passes through.
     */
    public static final int TYPE0 = 0;
    public static final int TYPE1 = 1;
    private int itemtype;
    public KeyClassifyHeadBean keyClassifyHeadBean;
    public KeyClassifyArrayBean keyClassifyArrayBean;


    public KeiClassifyBean(int itemtype, KeyClassifyHeadBean keyClassifyHeadBean, KeyClassifyArrayBean keyClassifyArrayBean) {
        this.itemtype = itemtype;
        this.keyClassifyHeadBean = keyClassifyHeadBean;
        this.keyClassifyArrayBean = keyClassifyArrayBean;
    }

    /**
     * Leaves keyClassifyArrayBean null for header-only rows.
     */
    public KeiClassifyBean(int itemtype, KeyClassifyHeadBean keyClassifyHeadBean) {
        this.itemtype = itemtype;
        this.keyClassifyHeadBean = keyClassifyHeadBean;
    }

    @Override
    public int getItemType() {
        return itemtype;
    }
}
