/*
 * Binds one shop's section of an order being submitted: shop name, formatted delivery fee, phone,
 * address, an editable order note, and a nested list of that shop's goods. Edits to the note are
 * written back into the shop's SubmitGoodsAndShop item, so the item holds the remark when the
 * order is read later. The TextWatcher for the note is stored as a view tag so that the next bind
 * of a recycled row can remove it.
 */
package com.callenia.component_user_c.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.SubmitGoodsAndShop;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.List;

public class SubmitOrdersAdapter extends BaseQuickAdapter<SubmitGoodsAndShop, BaseViewHolder> {
    public SubmitOrdersAdapter(int layoutResId, @Nullable List<SubmitGoodsAndShop> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubmitGoodsAndShop item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_delivery_method_amount, StringUtils.moneyFormat(item.getShopDeliveryFee()));

        // Taps on the note field also reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.et_the_order_note);
        EditText editText = helper.getView(R.id.et_the_order_note);
        // The length filter caps the note at 20 characters as it is typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // A recycled row still holds the watcher of the shop it showed before: that one goes, and
        // the field shows this shop's note before this shop's watcher is added.
        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et_the_order_note));
        editText.setText(item.getOrderRemark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A text longer than 20 characters only shows a toast and is not stored; any other
                // text replaces the item's remark on every change.
                if (s.toString().length()>20){
                    AppToastMgr.Toast(mContext,"最多输入20个字");
                    return;
                }
                item.setOrderRemark(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps this watcher reachable, so the removal above can find it at the next bind.
        editText.setTag(R.id.et_the_order_note, watcher);

        helper.setText(R.id.tv_the_store_phone, item.getShopPhone());
        helper.setText(R.id.tv_the_store_address, item.getShopAddress());

        RecyclerView recyclerViewOrdersGoods = helper.getView(R.id.rlv_store_list);
        // A new layout manager and a new adapter over item.getGoods() are created on every bind,
        // so the nested list always shows the current shop's goods.
        recyclerViewOrdersGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SubmitOrdersGoodsAdapter submitOrdersAdapter = new SubmitOrdersGoodsAdapter(R.layout.order_item_good,item.getGoods());
        recyclerViewOrdersGoods.setAdapter(submitOrdersAdapter);
    }

}
