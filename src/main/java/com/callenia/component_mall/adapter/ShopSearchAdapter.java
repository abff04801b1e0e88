/*
 * Binds each ShopSearchBean.ListBean from a shop product search into a row whose layout the caller
 * picks. That layout therefore needs iv_goods_img, tv_goods_name, tv_present_price,
 * tv_the_original_price and tv_add_cart. The image loads through GlideApp with a placeholder,
 * prices pass through StringUtils.moneyFormat, and the original price is struck through.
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
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopSearchAdapter extends BaseQuickAdapter<ShopSearchBean.ListBean, BaseViewHolder> {
    /**
     * layoutResId lets one adapter serve several row layouts, as long as they share the same view
     * ids.
     */
    public ShopSearchAdapter(int layoutResId, @Nullable List<ShopSearchBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSearchBean.ListBean item) {
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_goods_img));

        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        helper.setText(R.id.tv_the_original_price, StringUtils.moneyFormat(item.getOriginalPrice()));
        TextView priceText = helper.getView(R.id.tv_the_original_price);
        priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Taps on tv_add_cart reach the adapter's item-child click listener with the row position,
        // which the host can use to find the ListBean.
        helper.addOnClickListener(R.id.tv_add_cart);
    }
}
