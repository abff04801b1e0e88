/*
 * Binds a shop's promoted products into rows that show the image, the name, the discounted price
 * and the struck-through original price. The add-to-cart button is registered for child clicks.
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
import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopActiveProductAdapter extends BaseQuickAdapter<ShopActiveProductBean, BaseViewHolder> {


    public ShopActiveProductAdapter(@Nullable List<ShopActiveProductBean> data) {
        // The row layout is fixed and is also used by the category product adapter.
        super(R.layout.item_shop_active_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopActiveProductBean item) {
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getName());
        // Both prices go through StringUtils.moneyFormat before display, the discount price in the
        // present-price view and the original price in the struck-out one.
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        helper.setText(R.id.tv_the_original_price, StringUtils.moneyFormat(item.getOriginalPrice()));
        // The flag is OR-ed in, so binding the same recycled view again leaves the strike-through
        // in place instead of toggling it off.
        TextView tv = helper.getView(R.id.tv_the_original_price);
        // Strike-through is added to the paint's other flags, which crosses out the original price.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Registering the button sends add-to-cart taps to the adapter's item-child click
        // listener, separate from taps on the whole row.
        helper.addOnClickListener(R.id.tv_add_cart);
    }
}
