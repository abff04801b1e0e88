/*
 * Grid cell adapter for a shop's goods, used inside HomePageType6_3. Each GoodsBean's image URL is
 * loaded with Glide into iv_product_img and disk-cached in all forms, and its name goes into
 * tv_name. It sets no click handling; the enclosing adapter attaches the item click listener.
 */
package com.callenia.component_main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.global.ShopModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_main.R;

import java.util.List;

public class HomePageType6_3_Product extends BaseQuickAdapter<ShopModel.GoodsBean, BaseViewHolder> {

    public HomePageType6_3_Product(@Nullable List<ShopModel.GoodsBean> data) {
        super(R.layout.item_6_3_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopModel.GoodsBean item) {

        GlideApp
                .with(mContext)
                .load(item.getImgUrls())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_product_img));

        helper.setText(R.id.tv_name,item.getName());

    }

}
