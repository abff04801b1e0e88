/*
 * Fills each comment row of item_commont from a VideoCommontBean, setting the avatar, the user
 * name and the comment text in the convert callback. The list adapter runs that callback for every
 * row it shows or recycles.
 */
package com.callenia.common_base.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.R;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.videomodel.VideoCommontBean;

import java.util.List;

public class VideoCommonListAdapter extends BaseQuickAdapter<VideoCommontBean, BaseViewHolder> {


    public VideoCommonListAdapter(@Nullable List<VideoCommontBean> data) {
        super(R.layout.item_commont, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommontBean item) {
        // DiskCacheStrategy.ALL stores both the downloaded avatar and its resized form, so an
        // avatar seen again loads from disk.
        GlideApp.with(mContext).load(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_avr));
        helper.setText(R.id.tv_username,item.getUserName());
        // The comment text goes into the view whose id is iv_comment.
        helper.setText(R.id.iv_comment,item.getContent());
    }


}
