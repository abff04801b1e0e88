/*
 * Binds one feedback-topic chip: its name and a look that follows the item's select flag. A
 * selected item gets the red background with white text, and any other item gets the plain
 * background with black text. Both branches set background and colour, so a recycled chip never
 * keeps a former selection.
 */
package com.callenia.component_user_c.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.FeedbackAndHelpBean;
import com.callenia.component_user_c.R;

import java.util.List;

public class FeedbackAndHelpAdapter extends BaseQuickAdapter<FeedbackAndHelpBean.ListBean, BaseViewHolder> {

    public FeedbackAndHelpAdapter(int layoutResId, @Nullable List<FeedbackAndHelpBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackAndHelpBean.ListBean item) {
        final TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getFeedbackName());
        final LinearLayout ll_item_layout = helper.getView(R.id.ll_item_layout);
        if (item.getIsSelect()) {
            ll_item_layout.setBackgroundResource(R.drawable.bg_feedback_content_red);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            ll_item_layout.setBackgroundResource(R.drawable.bg_feedback_content);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.black));

        }

    }
}
