/*
 * Shows each card as a single image loaded through Glide, with a placeholder while it loads and
 * full disk caching.
 */
package com.callenia.component_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.CardBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopCardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public ShopCardAdapter(@Nullable List<CardBean> data) {
        super(R.layout.item_shop_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        // The image address is read from the card's remark field, so whatever that field holds is
        // what Glide tries to load. A failed load leaves no error image set here.
        GlideApp.with(mContext)
                .load(item.getRemark())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_card));
    }
}
