/*
 * Lists the answers under one product question, each as the answerer's avatar, name and answer
 * text.
 */
package com.callenia.component_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.ProductQaDetailBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ProductQaDetailAdapter extends BaseQuickAdapter<ProductQaDetailBean.QuestionAnswerListBean, BaseViewHolder> {

    public ProductQaDetailAdapter(@Nullable List<ProductQaDetailBean.QuestionAnswerListBean> data) {
        // Only the data list is passed in, because the answer row layout is fixed here.
        super(R.layout.item_product_qa_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductQaDetailBean.QuestionAnswerListBean item) {
        // The user placeholder stays until the avatar arrives, and Glide keeps both the source and
        // resized copies on disk for later binds.
        GlideApp.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.icon_user_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_avr));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_content, item.getQaInfo());
    }
}
