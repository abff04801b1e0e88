/*
 * Shows one question on the product detail page as its text plus a formatted answer count.
 */
package com.callenia.component_mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ProductDetailAnswerAdapter extends BaseQuickAdapter<ProductDetailBean.QuestionBean, BaseViewHolder> {
    public ProductDetailAnswerAdapter(@Nullable List<ProductDetailBean.QuestionBean> data) {
        super(R.layout.item_product_detail_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.QuestionBean item) {
        helper.setText(R.id.tv_question, item.getQaInfo());
        // The count fills the %s slot of a fixed label, so whatever getAnswerNum returns,
        // including null, is printed in its string form.
        helper.setText(R.id.tv_all_anwser, String.format("%s个回答", item.getAnswerNum()));
    }
}
