/*
 * Binds each ShopHotProductBean of a shop home category list into an item_shop_category_product
 * row. The row shows the image through GlideApp, the name, and the discount and original prices
 * formatted by StringUtils.moneyFormat, with the original price struck through. BaseQuickAdapter
 * calls convert for each bound row, so all per-item state lives in the row's views.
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

/**
 * desc   :  首页分类商品展示列表
 */
public class ShopHomeCategoryProductAdapter extends BaseQuickAdapter<ShopHotProductBean, BaseViewHolder> {
    /**
     * The layout is fixed here, so callers pass only the data list, which may be null.
     */
    public ShopHomeCategoryProductAdapter(@Nullable List<ShopHotProductBean> data) {
        super(R.layout.item_shop_category_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHotProductBean item) {
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_present_price, StringUtils.moneyFormat(item.getDiscountPrice()));
        helper.setText(R.id.tv_the_original_price, StringUtils.moneyFormat(item.getOriginalPrice()));

        TextView priceText = helper.getView(R.id.tv_the_original_price);
        // OR-ing adds the strike-through flag and keeps the paint's other flags. Repeating it on a
        // recycled row changes nothing.
        priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
