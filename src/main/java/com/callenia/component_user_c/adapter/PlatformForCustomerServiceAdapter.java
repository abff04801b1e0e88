/*
 * Binds one customer-service question-and-answer pair, prefixing the question with "问：" and the
 * answer with "答：". These rows register no clicks of their own.
 */
package com.callenia.component_user_c.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.CustomerService;
import com.callenia.component_user_c.R;

import java.util.List;

public class PlatformForCustomerServiceAdapter extends BaseQuickAdapter<CustomerService.CustomerServicesBean, BaseViewHolder> {

    public PlatformForCustomerServiceAdapter(int layoutResId, @Nullable List<CustomerService.CustomerServicesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerService.CustomerServicesBean item) {
        helper.setText(R.id.tv_the_problem,"问："+item.getAsk());
        helper.setText(R.id.tv_the_answer,"答："+item.getAnswer());

    }
}
