/*
 * Binds one returned goods entry of a refund record into a row: its image, name, returned quantity
 * and formatted price. Glide caches the image both as the source and as the resized result, and
 * shows a placeholder until it loads.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;

import java.util.List;

public class RefundScheduleGoodsAdapter extends BaseQuickAdapter<RefundScheduleBean.RefundGoodsBean, BaseViewHolder> {

    public RefundScheduleGoodsAdapter( int layoutResId, @Nullable List<RefundScheduleBean.RefundGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundScheduleBean.RefundGoodsBean item) {

        GlideApp.with(mContext).load(item.getGoodsImage()).placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_commodity_images));
        helper.setText(R.id.tv_name_of_commodity,item.getGoodsName());
        // The quantity is concatenated with an empty string so that setText gets a CharSequence; a
        // bare int would be taken as a string resource id.
        helper.setText(R.id.tv_returns_the_number_of,item.getGoodsNum()+"");
        helper.setText(R.id.tv_commodity_prices, StringUtils.moneyFormat(item.getGoodsPrice()));

    }

}
