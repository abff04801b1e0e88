/*
 * Binds products of a shop category with the same row layout as the promoted products. Each row
 * shows the image, name, formatted discount and original prices, a struck-through original price,
 * and an add-to-cart button registered for child clicks.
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
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopCategoryProductAdapter extends BaseQuickAdapter<ShopCategoryProductBean, BaseViewHolder> {


    public ShopCategoryProductAdapter(@Nullable List<ShopCategoryProductBean> data) {
        // The layout is shared with the promoted-product adapter, so both adapters depend on the
        // same view ids.
        super(R.layout.item_shop_active_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCategoryProductBean item) {
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        helper.setText(R.id.tv_the_original_price, StringUtils.moneyFormat(item.getOriginalPrice()));
        TextView tv = helper.getView(R.id.tv_the_original_price);
        // OR-ing in the strike-through flag keeps the paint's other flags, and it does not remove
        // the strike when a recycled view is bound again.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Taps on the add-to-cart button go to the item-child click listener, which keeps them
        // apart from taps on the whole row.
        helper.addOnClickListener(R.id.tv_add_cart);
    }
}
