/*
 * Binds one goods entry on the refund request screen: its image (with a placeholder and full disk
 * caching), name, attribute text and quantity. Unlike the other goods rows, it shows no price.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.ToApplyForARefundBean;
import com.callenia.component_user_c.R;

import java.util.List;

public class ToApplyForARefundAdapter extends BaseQuickAdapter<ToApplyForARefundBean.GoodsAttrsBean, BaseViewHolder> {

    public ToApplyForARefundAdapter(int layoutResId, @Nullable List<ToApplyForARefundBean.GoodsAttrsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToApplyForARefundBean.GoodsAttrsBean item) {

        GlideApp.with(mContext).load(item.getGoodsImage()).placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_commodity_images));
        helper.setText(R.id.tv_name_of_commodity,item.getGoodsName());
        helper.setText(R.id.tv_commodity_attribute,item.getGoodsAttr());
        // Formats the count as "x" plus the number, so 2 shows as "x2".
        helper.setText(R.id.tv_the_number,String.format("x%d",item.getGoodsNum()));

    }

}
