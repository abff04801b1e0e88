/*
 * Binds one shipping-address row: the full address built from area code plus address, the
 * receiver, the phone, a check box and a default tag. A row counts as chosen when its default flag
 * is 0 or its checked flag is set. Taps on the edit icon and on the row itself go to the host as
 * child clicks.
 */
package com.callenia.component_user_c.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.R;

import java.util.List;

/**
 * 收货地址列表适配器
 */
public class AddressListAdapter extends BaseQuickAdapter<UserAddressList, BaseViewHolder> {

    public AddressListAdapter(int layoutResId, @Nullable List<UserAddressList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressList item) {
        CheckBox editAdder = helper.getView(R.id.check_state_cb);
        helper.setText(R.id.tv_address_details, item.getAreaCode() + item.getAddress());
        helper.setText(R.id.tv_user_name, item.getReceiver());
        helper.setText(R.id.tv_phone_number, item.getPhone());

        // Both branches set the check box and the tag, so a recycled row never keeps the previous
        // item's state.
        if (item.getIdDefault() == 0 || item.isChecked()){
            helper.setVisible(R.id.tv_the_default, true);
            editAdder.setChecked(true);
        } else {
            editAdder.setChecked(false);
            helper.setGone(R.id.tv_the_default, false);
        }

        helper.addOnClickListener(R.id.iv_the_editor);
        helper.addOnClickListener(R.id.ll_item_layout);

    }
}
