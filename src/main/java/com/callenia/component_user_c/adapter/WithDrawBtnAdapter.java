/*
 * Renders withdrawal amount buttons. Each label puts the item's money into a format string. A
 * button whose status is 1 is disabled with white text; any other button is enabled and styled by
 * its checked flag.
 */
package com.callenia.component_user_c.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.WithDrawBtnBean;
import com.callenia.component_user_c.R;

import java.util.List;

public class WithDrawBtnAdapter extends BaseQuickAdapter<WithDrawBtnBean, BaseViewHolder> {

    public WithDrawBtnAdapter(@Nullable List<WithDrawBtnBean> data) {
        super(R.layout.item_withdraw_btn, data);
    }

    /**
     * The lint warning is suppressed because String.format runs without an explicit locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, WithDrawBtnBean item) {
        TextView btn = helper.getView(R.id.tv_balance);
        btn.setText(String.format("提现%d元", item.getMoney()));

        // Status 1 disables the button, and its background is left as it is. Other buttons switch
        // between the selected drawable with white text and the normal drawable with the c828282
        // colour.
        if (item.getStatus() == 1) {
            btn.setEnabled(false);
            btn.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            btn.setEnabled(true);
            if (item.isChecked()) {
                btn.setBackgroundResource(R.drawable.with_draw_btn_state_select);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                btn.setBackgroundResource(R.drawable.with_draw_btn_state_normal);
                btn.setTextColor(mContext.getResources().getColor(R.color.c828282));
            }
        }
    }

}
