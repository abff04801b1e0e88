/*
 * Binds one bill entry: its pay channel, its creation time and a signed amount. An order type of 1
 * counts as income, shown with a plus sign in red; any other type is shown as an outgo with a
 * minus sign in near-black.
 */
package com.callenia.component_user_c.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.BillBean;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * 账单适配器
 */
public class BillAdapter extends BaseQuickAdapter<BillBean.DetailMessageBean, BaseViewHolder> {

    public BillAdapter(int layoutResId, @Nullable List<BillBean.DetailMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DetailMessageBean item) {
        helper.setText(R.id.tv_consumption_of_content, item.getPayChannel());
        helper.setText(R.id.tv_date, item.getCreateTime());
        if (item.getOrderType() == 1) {
            // Money 12.5 with order type 1 shows "+12.5"; the same amount with type 2 shows
            // "-12.5".
            helper.setText(R.id.tv_money, "+" + item.getMoney());
            helper.setTextColor(R.id.tv_money,Color.parseColor("#FB4A4A"));
        }else {
            helper.setText(R.id.tv_money, "-" + item.getMoney());
            helper.setTextColor(R.id.tv_money,Color.parseColor("#252525"));
        }


    }
}
