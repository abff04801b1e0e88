/*
 * Binds one goods line of an order being submitted: its image with a placeholder and full disk
 * caching, name, attribute text, formatted price and quantity. The parent SubmitOrdersAdapter
 * creates it for each shop's nested list.
 */
package com.callenia.component_user_c.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.SubmitGoodsItemModel;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;

import java.util.List;

public class SubmitOrdersGoodsAdapter extends BaseQuickAdapter<SubmitGoodsItemModel, BaseViewHolder> {

    public SubmitOrdersGoodsAdapter(int layoutResId, @Nullable List<SubmitGoodsItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitGoodsItemModel item) {

        GlideApp.with(mContext).load(item.getGoodsImage()).placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_commodity_images));
        helper.setText(R.id.tv_name_of_commodity, item.getGoodsName());
        helper.setText(R.id.tv_commodity_attribute, item.getGoodsAttr());
        helper.setText(R.id.tv_commodity_prices, StringUtils.moneyFormat(item.getGoodsPrice()));
        // The quantity is shown with an x in front, so 3 becomes "x3"; %d needs an integral value.
        helper.setText(R.id.tv_the_number, String.format("x%d", item.getGoodsNum()));

    }

}
