/*
 * Lists shop category names, one text view per row, using the item_category layout.
 */
package com.callenia.component_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopCategoryAdapter extends BaseQuickAdapter<ShopCategoryBean, BaseViewHolder> {

    public ShopCategoryAdapter(@Nullable List<ShopCategoryBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCategoryBean item) {
        // Only the name is bound, and no child click listeners are registered for this row.
        helper.setText(R.id.tv_name, item.getName());
    }
}
