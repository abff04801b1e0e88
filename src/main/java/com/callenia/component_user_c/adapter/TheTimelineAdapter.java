package com.callenia.component_user_c.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.vipulasri.timelineview.TimelineView;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * Shows refund progress as a vertical timeline, one RefundInfoBean per step, with TimelineView
 * drawing the markers and lines.
 */
public class TheTimelineAdapter extends BaseQuickAdapter<RefundScheduleBean.RefundInfoBean, BaseViewHolder> {


    public TheTimelineAdapter(@Nullable List<RefundScheduleBean.RefundInfoBean> data) {
        super(R.layout.item_the_timeline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundScheduleBean.RefundInfoBean item) {

        TimelineView timeline = helper.getView(R.id.time_line);
        View timeline_top = helper.getView(R.id.time_line_top);

        // The first row gets the selected marker and hides the connector above it. The other rows
        // get the normal marker and show the connector again, as a recycled first row needs; the
        // last row also gets a white end line, which the others set back to the line colour. With
        // a single item, only the first-row branch runs.
        if (helper.getAdapterPosition() == 0) {
            timeline.setMarker(AppCompatResources.getDrawable(mContext, R.drawable.time_line_point_select));
            timeline_top.setVisibility(View.INVISIBLE);
            timeline.setEndLineColor(timeline.getStartLineColor(), helper.getItemViewType());
        } else if (helper.getAdapterPosition() == getData().size()-1) {
            timeline.setMarker(AppCompatResources.getDrawable(mContext, R.drawable.time_line_point_normal));
            timeline_top.setVisibility(View.VISIBLE);
            timeline.setEndLineColor(mContext.getResources().getColor(R.color.white), helper.getItemViewType());
        } else {
            timeline.setMarker(AppCompatResources.getDrawable(mContext, R.drawable.time_line_point_normal));
            timeline_top.setVisibility(View.VISIBLE);
            timeline.setEndLineColor(timeline.getStartLineColor(), helper.getItemViewType());
        }
        timeline.initLine(helper.getItemViewType());
        helper.setText(R.id.tv_the_order_status, item.getRefundTitle());
        helper.setText(R.id.tv_transaction_no, item.getRefundInfo());
        helper.setText(R.id.tv_the_date_of, item.getCreateTime());
    }

}
