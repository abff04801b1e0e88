/*
 * Binds shop rows in mall search results. Each row shows the shop's logo, name, categories and
 * monthly sales, plus a three-column grid of that shop's commodities. The whole row and the
 * enter-shop button are registered for child clicks for the owning screen. A tap on a commodity in
 * the grid starts a CC call that opens the product detail screen through ComponentMall.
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
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;
import com.callenia.component_mall.R;

import java.util.List;

public class MallSearchResultsAdapter extends BaseQuickAdapter<MallSearchResultsBean.ShopListBean, BaseViewHolder> {
    public MallSearchResultsAdapter(int layoutResId, @Nullable List<MallSearchResultsBean.ShopListBean> data) {
        super(layoutResId, data);
    }

    /**
     * This field is overwritten on every bind, so it refers only to the nested adapter of the most
     * recently bound row.
     */
    private MallSearchResultsGoodsAdapter adapter;

    @Override
    protected void convert(BaseViewHolder helper, final MallSearchResultsBean.ShopListBean item) {
        // Both the row layout and the enter-shop button are child-click targets, so the owner's
        // listener must check the view id to tell them apart.
        helper.addOnClickListener(R.id.ll_item_layout);
        // No placeholder is set, so only a failed load shows the round placeholder image.
        GlideApp.with(mContext)
                .load(item.getShopLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.round_placeholder_img)
                .into((ImageView) helper.getView(R.id.iv_the_store_logo));
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shops_varieties, item.getShopCategory());
        helper.setText(R.id.tv_store_classification, item.getCommodityCategory());
        // The monthly sale value is added after the fixed "月售" prefix by string concatenation.
        helper.setText(R.id.tv_the_sales_amount, "月售" + item.getMonthlySale());
        helper.addOnClickListener(R.id.tv_tv_into_the_shop);
        RecyclerView rlv_goods_list = helper.getView(R.id.rlv_goods_list);
        // A new three-column grid manager and nested adapter are set on each bind, so recycled
        // rows show only the current shop's goods.
        rlv_goods_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new MallSearchResultsGoodsAdapter(R.layout.item_mall_the_store_goods_header, item.getCommodityList());
        rlv_goods_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchResultsBean.ShopListBean.CommodityListBean commodity = (MallSearchResultsBean.ShopListBean.CommodityListBean) adapter.getItem(position);

                // The commodity id is read from the captured shop item at the tapped grid
                // position, which matches the nested adapter's data. Unlike
                // KeiClassifyArrayAdapter, this call sends only "pdid" and no "type".
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid",item.getCommodityList().get(position).getId())
                        .build()
                        .call();

            }
        });
    }
}
