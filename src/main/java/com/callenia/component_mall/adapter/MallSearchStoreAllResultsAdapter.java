/*
 * Binds each store in the combined search results. The logo, name, categories and monthly sales go
 * into image and text views, two child views are registered for clicks, and a nested three-column
 * grid lists the store's goods. Taps on the row and on the enter-shop button reach the outer
 * adapter's item-child click listener. Taps on a goods cell are handled here and open product
 * detail through a CC component call that carries the goods id as pdid.
 */
package com.callenia.component_mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;
import com.callenia.component_mall.R;

import java.util.List;

public class MallSearchStoreAllResultsAdapter extends BaseQuickAdapter<MallSearchStoreAllResultsBean.ListBean, BaseViewHolder> {
    /**
     * Holds the goods adapter built by the most recent convert call. Each bind replaces it, so it
     * refers only to the last bound store.
     */
    private MallSearchResultsAllGoodsAdapter adapter;
    public MallSearchStoreAllResultsAdapter(int layoutResId, @Nullable List<MallSearchStoreAllResultsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSearchStoreAllResultsBean.ListBean item) {
        // The logo has an error image but no placeholder, so the fallback appears only when
        // loading fails.
        GlideApp.with(mContext)
                .load(item.getShopLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.round_placeholder_img)
                .into((ImageView) helper.getView(R.id.iv_the_store_logo));
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shops_varieties, item.getShopCategory());
        helper.setText(R.id.tv_store_classification, item.getCommodityCategory());
        // The monthly sales value is concatenated onto a fixed prefix, so a null value prints as
        // the text null.
        helper.setText(R.id.tv_the_sales_amount, "月售"+item.getMonthlySale());
        helper.addOnClickListener(R.id.ll_item_layout);
        helper.addOnClickListener(R.id.tv_tv_into_the_shop);
        RecyclerView rlvGoodsList = helper.getView(R.id.rlv_goods_list);
        // A new grid manager and goods adapter are made on every bind, because a recycled row may
        // now belong to a different store.
        rlvGoodsList.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new MallSearchResultsAllGoodsAdapter(R.layout.item_mall_the_store_goods_header,item.getCommodityList());
        rlvGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped goods item is read back from the inner adapter by position, and its
                // id becomes the pdid parameter of the detail action.
                MallSearchStoreAllResultsBean.ListBean.CommodityListBean listBean = (MallSearchStoreAllResultsBean.ListBean.CommodityListBean) adapter.getItem(position);
                //跳转至商品详情
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", listBean.getId())
                        .build()
                        .call();
            }
        });
    }
}
