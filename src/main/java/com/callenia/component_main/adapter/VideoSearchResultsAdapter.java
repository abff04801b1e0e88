/*
 * Adapter for video search results. Each TikTokBean shows its thumbnail with rounded corners and a
 * placeholder, disk-cached in all forms, and shows its works content as text. The caller chooses
 * the row layout.
 */
package com.callenia.component_main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.widget.view.RoundedCornersTransform;
import com.callenia.component_main.R;

import java.util.List;

public class VideoSearchResultsAdapter extends BaseQuickAdapter<TikTokBean, BaseViewHolder> {


    /**
     * Callers pass the layout id, which must contain iv_video and tv_video_content for convert to
     * find them.
     */
    public VideoSearchResultsAdapter(int layoutResId, @Nullable List<TikTokBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikTokBean item) {

        //加圆角
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, 5.0f);
        // All four corners are rounded. A new transform is built on every bind, with the context
        // and the 5.0f value given to its constructor.
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .transform(transform);

        // The rounded corners go on this request alone, not on the defaults of the
        // RequestManager for mContext, so other loads through that manager keep theirs.
        GlideApp
                .with(mContext)
                .load(item.getThumbnailUrl())
                .apply(options)
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_video));

        helper.setText(R.id.tv_video_content,item.getWorksContent());


    }


}
