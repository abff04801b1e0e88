/*
 * Binds a list of industry-category products into rows that reuse the shop-category product
 * layout. Each row shows an image loaded through Glide, the product name, the discounted price,
 * and the original price drawn with a strike-through.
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
import com.callenia.common_base.model.mallmodel.IndustryCategoryListBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_mall.R;

import java.util.List;

public class IndustruCategoryAdapter extends BaseQuickAdapter<IndustryCategoryListBean, BaseViewHolder> {
    public IndustruCategoryAdapter(@Nullable List<IndustryCategoryListBean> data) {
        // The layout is fixed here, so item_shop_category_product must contain every view id that
        // convert looks up.
        super(R.layout.item_shop_category_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryCategoryListBean item) {
        // Glide caches both the source and the transformed image on disk, and shows the
        // placeholder while the image loads.
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getCommodityName());
        // Both prices pass through StringUtils.moneyFormat before display. The discounted price is
        // shown as the current price.
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        helper.setText(R.id.tv_the_original_price, StringUtils.moneyFormat(item.getOriginalPrice()));
        TextView view = helper.getView(R.id.tv_the_original_price);
        // Strike-through is added to the paint's flags, so antialiasing stays.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
