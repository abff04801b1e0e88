/*
 * Search history list: each stored string is written into tv_search_value of item_history_search,
 * with no click handling of its own.
 */
package com.callenia.component_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.component_main.R;

import java.util.List;

public class VideoSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VideoSearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_value,item);
    }

}
