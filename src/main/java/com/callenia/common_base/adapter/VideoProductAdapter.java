/*
 * Fills the horizontal goods row on each video page in TikTokAdapter. Each GoodsList item gets its
 * image, name, sales count and formatted price. The ll_link child is registered so the page's
 * child-click listener can open the product.
 */
package com.callenia.common_base.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.R;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.utils.StringUtils;

import java.util.List;

public class VideoProductAdapter  extends BaseQuickAdapter<TikTokBean.GoodsList, BaseViewHolder> {

    public VideoProductAdapter(@Nullable List<TikTokBean.GoodsList> data) {
        super(R.layout.video_item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikTokBean.GoodsList item) {
        GlideApp.with(mContext).load(item.getGoodsImg()).placeholder(R.mipmap.image_place_holder).into((ImageView) helper.getView(R.id.iv_product_img));
        helper.setText(R.id.tv_name,item.getGoodsName());
        // %d needs an integral sales value; any other type makes String.format throw
        // IllegalFormatConversionException.
        helper.setText(R.id.tv_sales, String.format("已售 %d件",item.getSalesVolume()));
        helper.setText(R.id.tv_price, StringUtils.moneyFormat(item.getPrice()));
        // Without this registration, taps on ll_link would never reach the child-click listener
        // set in TikTokAdapter.
        helper.addOnClickListener(R.id.ll_link);
    }
}
