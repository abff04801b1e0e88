/*
 * Fills one goods row for a shop in the search results, in the same way as the all-results goods
 * adapter but for the ShopListBean commodity type. The image is loaded through Glide with a
 * placeholder, and the name is set as text.
 */
package com.callenia.component_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;
import com.callenia.component_mall.R;

import java.util.List;

public class MallSearchResultsGoodsAdapter extends BaseQuickAdapter<MallSearchResultsBean.ShopListBean.CommodityListBean, BaseViewHolder> {
    public MallSearchResultsGoodsAdapter(int layoutResId, @Nullable List<MallSearchResultsBean.ShopListBean.CommodityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSearchResultsBean.ShopListBean.CommodityListBean item) {
        // With full disk caching, scrolling back to a goods row reuses the cached image instead of
        // fetching it again.
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getName());
    }
}
