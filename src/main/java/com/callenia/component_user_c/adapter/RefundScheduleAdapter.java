/*
 * Binds refund progress steps as a vertical timeline: each row sets its marker and connecting
 * lines from its adapter position, then fills in the title, detail text and time. The row at
 * adapter position 1 gets the selected marker with its top connector hidden. The row whose
 * position equals the data size gets the normal marker and a white end line. initLine then draws
 * the line segments from the row's view type.
 */
package com.callenia.component_user_c.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.vipulasri.timelineview.TimelineView;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.component_user_c.R;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.List;

public class RefundScheduleAdapter extends BaseQuickAdapter<RefundScheduleBean.RefundInfoBean, BaseViewHolder> {

    public RefundScheduleAdapter(int layoutResId, @Nullable List<RefundScheduleBean.RefundInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundScheduleBean.RefundInfoBean item) {

        final TimelineView tv_online = helper.getView(R.id.time_line);
        final View time_line_top = helper.getView(R.id.time_line_top);
        // Logs each bound position at error level.
        KLog.e(helper.getAdapterPosition() + "");

        if (helper.getAdapterPosition() == 1) {
            tv_online.setMarker(AppCompatResources.getDrawable(mContext,R.drawable.time_line_point_select));
            time_line_top.setVisibility(View.INVISIBLE);

        } else {
            // For example, with 4 data items the row at adapter position 4 takes this branch.
            if (helper.getAdapterPosition() == getData().size()) {
                tv_online.setMarker(AppCompatResources.getDrawable(mContext,R.drawable.time_line_point_normal));
                tv_online.setEndLineColor(mContext.getResources().getColor(R.color.white), helper.getItemViewType());
            }
        }

        tv_online.initLine(helper.getItemViewType());
        helper.setText(R.id.tv_the_order_status, item.getRefundTitle());
        helper.setText(R.id.tv_transaction_no, item.getRefundInfo());
        helper.setText(R.id.tv_the_date_of, item.getCreateTime());
    }
}
