/*
 * Binds a single-choice list of payment methods: each row loads its icon and title, and only the
 * row at selPosition gets its check box ticked. setItemSel moves the choice and redraws every row.
 * Until it is called, the first row is the one ticked.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.PayListModel;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * 支付适配器
 */
public class PayAdapter extends BaseQuickAdapter<PayListModel, BaseViewHolder> {
    private int selPosition = 0;

    public PayAdapter(@Nullable List<PayListModel> data) {
        super(R.layout.item_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListModel item) {
        // picurl must hold a decimal number, which Glide loads as a resource id; any other text
        // makes Integer.valueOf throw NumberFormatException.
        GlideApp.with(mContext).load(Integer.valueOf(item.picurl)).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.title);
        if (selPosition == helper.getLayoutPosition()) {
            helper.setChecked(R.id.cb_default, true);
        } else {
            helper.setChecked(R.id.cb_default, false);
        }
    }

    public void setItemSel(int position) {
        selPosition = position;
        notifyDataSetChanged();
    }
}
