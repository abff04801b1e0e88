/*
 * Shows each past search term as plain text in a single text view.
 */
package com.callenia.component_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.component_mall.R;

import java.util.List;

public class MallHistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MallHistorySearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is written as given. Ordering and duplicate removal are left to whoever builds
        // the list.
        helper.setText(R.id.tv_search_value, item);
    }
}
