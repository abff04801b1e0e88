/*
 * Fills one cell of a comment's photo grid by loading the URL string into the image view through
 * Glide, with a placeholder and full disk caching.
 */
package com.callenia.component_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_mall.R;

import java.util.List;

public class ProductDetailCommentPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ProductDetailCommentPhotoAdapter(@Nullable List<String> data) {
        // The cell layout is fixed, so callers pass only the list of photo URLs.
        super(R.layout.item_comment_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideApp.with(mContext)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
