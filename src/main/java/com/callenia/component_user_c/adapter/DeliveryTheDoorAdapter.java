/*
 * Binds an address row for door delivery with the same fields as the address list but no check
 * box: area code joined to address, receiver and phone. The default tag shows only when the
 * default flag is 0. Taps on the edit icon and on the row go to the host as child clicks.
 */
package com.callenia.component_user_c.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.R;

import java.util.List;

public class DeliveryTheDoorAdapter extends BaseQuickAdapter<UserAddressList, BaseViewHolder> {

    public DeliveryTheDoorAdapter(int layoutResId, @Nullable List<UserAddressList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressList item) {
        helper.setText(R.id.tv_address_details, item.getAreaCode() + item.getAddress());
        helper.setText(R.id.tv_user_name, item.getReceiver());
        helper.setText(R.id.tv_phone_number, item.getPhone());
        if (item.getIdDefault() == 0) {
            helper.setVisible(R.id.tv_the_default, true);
        } else {
            helper.setGone(R.id.tv_the_default, false);
        }
        helper.addOnClickListener(R.id.iv_the_editor);
        helper.addOnClickListener(R.id.ll_item_layout);

    }
}
