/*
 * Binds each ShopHotProductBean into an item_shop_hot row. GlideApp loads the image with a
 * placeholder, and the name and discount price are set as text. The original price is shown struck
 * through, and the detail button is registered for child clicks.
 */
package com.callenia.component_mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopHotProductAdapter extends BaseQuickAdapter<ShopHotProductBean, BaseViewHolder> {
    public ShopHotProductAdapter(@Nullable List<ShopHotProductBean> data) {
        // Unlike ShopSearchAdapter, this adapter fixes the row layout, so only the data list,
        // which may be null, comes from the caller.
        super(R.layout.item_shop_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHotProductBean item) {

        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_price, StringUtils.moneyFormat(item.getDiscountPrice()));

        TextView priceOldText = helper.getView(R.id.tv_price_old);
        // OR-ing keeps the paint's existing flags while adding strike-through. The same row may be
        // bound many times, and repeating the OR changes nothing.
        priceOldText.getPaint().setFlags(priceOldText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceOldText.setText(StringUtils.moneyFormat(item.getOriginalPrice()));

        // Taps on tv_detail go to the adapter's item-child click listener rather than the row's
        // item click listener, so the host handles them there by position.
        helper.addOnClickListener(R.id.tv_detail);

    }
}
