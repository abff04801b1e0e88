/*
 * Binds one goods entry of a store in the combined search results into a row. The goods image is
 * loaded through Glide and the goods name is set as text. The caller passes the row layout id, so
 * the layout is chosen outside this adapter.
 */
package com.callenia.component_mall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;
import com.callenia.component_mall.R;

import java.util.List;

public class MallSearchResultsAllGoodsAdapter extends BaseQuickAdapter<MallSearchStoreAllResultsBean.ListBean.CommodityListBean, BaseViewHolder> {
    public MallSearchResultsAllGoodsAdapter(int layoutResId, @Nullable List<MallSearchStoreAllResultsBean.ListBean.CommodityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSearchStoreAllResultsBean.ListBean.CommodityListBean item) {
        // Glide shows the placeholder while the image loads. DiskCacheStrategy.ALL keeps both the
        // downloaded source and the resized result on disk, so a recycled row can reload the image
        // without downloading it again.
        GlideApp.with(mContext)
                .load(item.getImgUrls())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getName());
    }
}
