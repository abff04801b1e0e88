/*
 * Shows a product question with a preview of its answers. The question text is always shown, the
 * first answer is shown when there is at least one, and a total-count line appears only when there
 * are two or more answers.
 */
package com.callenia.component_mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ProductQaAdapter extends BaseQuickAdapter<ProductQaBean, BaseViewHolder> {

    public ProductQaAdapter(@Nullable List<ProductQaBean> data) {
        super(R.layout.item_product_qa, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductQaBean item) {
        helper.setText(R.id.tv_question, item.getQaInfo());
        LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        TextView num = helper.getView(R.id.tv_num);
        // Every branch sets both views' visibility, because recycled rows keep the state of the
        // previous item. A null answer list makes size() throw.
        if (item.getQuestionAnswerList().size() == 0) {
            ll_answer.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
        } else if (item.getQuestionAnswerList().size() == 1) {
            ll_answer.setVisibility(View.VISIBLE);
            num.setVisibility(View.GONE);
            helper.setText(R.id.tv_answer, item.getQuestionAnswerList().get(0).getQaInfo());
        } else {
            ll_answer.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_answer, item.getQuestionAnswerList().get(0).getQaInfo());
            // The count comes from getAnswerNum, not from the list size, so a list of three
            // answers with getAnswerNum of 5 shows 5.
            helper.setText(R.id.tv_num, String.format("全部%s个回答", item.getAnswerNum()));
        }
    }
}
