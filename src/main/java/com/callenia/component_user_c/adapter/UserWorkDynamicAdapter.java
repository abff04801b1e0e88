package com.callenia.component_user_c.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.vipulasri.timelineview.TimelineView;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * User activity feed laid out as a timeline; each entry shows its day, month, text and thumbnail.
 */
public class UserWorkDynamicAdapter extends BaseQuickAdapter<TikTokBean, BaseViewHolder> {


    public UserWorkDynamicAdapter(@Nullable List<TikTokBean> data) {
        super(R.layout.item_user_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikTokBean item) {

        helper.setText(R.id.tv_day, item.getDynamicDay());
        // The month is shown with a 月 suffix; for example, a month of 5 shows as "5月".
        helper.setText(R.id.tv_mouth, item.getDynamicMonth() + "月");
        helper.setText(R.id.tv_content, item.getContent());
        TimelineView timeLine = helper.getView(R.id.time_line);
        View timeLineTop = helper.getView(R.id.time_line_top);

        GlideApp.with(mContext).load(item.getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_image));
        // The first row hides the connector above its marker, so the line starts at the first
        // entry, and the last row (positions start at 0) draws its end line white, so the line
        // stops at the last entry. A recycled row is set back, so other rows show both.
        if (helper.getAdapterPosition() == 0) {
            timeLineTop.setVisibility(View.INVISIBLE);
        } else {
            timeLineTop.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            timeLine.setEndLineColor(mContext.getResources().getColor(R.color.white), helper.getItemViewType());
        } else {
            timeLine.setEndLineColor(timeLine.getStartLineColor(), helper.getItemViewType());
        }
        timeLine.initLine(helper.getItemViewType());
    }


}
