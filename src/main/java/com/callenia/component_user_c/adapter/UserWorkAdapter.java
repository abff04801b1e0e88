/*
 * Shows the thumbnail of each TikTokBean work in an item_user_workl row. Glide caches both the
 * source and the resized image on disk.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_user_c.R;

import java.util.List;

public class UserWorkAdapter extends BaseQuickAdapter<TikTokBean, BaseViewHolder> {


    public UserWorkAdapter(@Nullable List<TikTokBean> data) {
        super(R.layout.item_user_workl, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TikTokBean item) {

        GlideApp.with(mContext).load(item.getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_work));
    }


}
