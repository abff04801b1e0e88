/*
 * Adapter for the shop list. Each ShopModel fills item_mall_shop with its logo, name, opening
 * hours and address, and nests a three-column grid of the shop's goods built by
 * HomePageType6_3_Product. A tap on a goods cell opens product detail in the mall component with
 * that goods id. The go-shop button is only registered as a child click, so the adapter's owner
 * handles it through its OnItemChildClickListener.
 */
package com.callenia.component_main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.global.ShopModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_main.R;

import java.util.List;

public class HomePageType6_3 extends BaseQuickAdapter<ShopModel,BaseViewHolder> {


    public HomePageType6_3(@Nullable List<ShopModel> data) {
        super(R.layout.item_mall_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopModel item) {

        GlideApp
                .with(mContext)
                .load(item.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.mipmap.icon_user_placeholder)
                .into((ImageView) helper.getView(R.id.iv_avr));

        helper.setText(R.id.tv_shop_name,item.getName());

        helper.setText(R.id.tv_time,String.format("营业时间 %s",item.getTime()));

        helper.setText(R.id.tv_address,String.format("详细地址 %s",item.getAddress()));


        RecyclerView rv_list=helper.getView(R.id.rv_list);

        // A fresh layout manager and nested adapter are created on every bind, replacing whatever
        // a recycled row held, so the grid always shows this shop's goods.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(gridLayoutManager);
        HomePageType6_3_Product adapter=new HomePageType6_3_Product(item.getGoods());
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter argument is the nested goods adapter, so its data holds GoodsBean
                // items.
                ShopModel.GoodsBean goodsBean= (ShopModel.GoodsBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid",goodsBean.getId())
                        .build().call();
            }
        });
        helper.addOnClickListener(R.id.tv_go_shop);

    }
}
