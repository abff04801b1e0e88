/*
 * Binds each shop home category as a title above a nested two-column grid of its goods. Tapping a
 * goods cell reads the item from the inner adapter's data. It then starts the product-detail
 * action of the ComponentMall CC component, with the goods id passed as pdid.
 */
package com.callenia.component_mall.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.component_mall.R;

import java.util.List;

public class ShopHomeCategoryAdapter extends BaseQuickAdapter<ShopHomeCategoryBean, BaseViewHolder> {

    public ShopHomeCategoryAdapter(@Nullable List<ShopHomeCategoryBean> data) {
        super(R.layout.item_shop_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeCategoryBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView rv = helper.getView(R.id.rv_product_list);
        // A new vertical grid manager and inner adapter are made on each bind from the category's
        // commodity list, so recycled rows show only their own category's goods.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        ShopHomeCategoryProductAdapter adapter = new ShopHomeCategoryProductAdapter(item.getCommodityList());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to ShopHotProductBean, so the commodity list must hold that
                // type or the tap throws ClassCastException. The position indexes the inner
                // adapter's data directly.
                ShopHotProductBean product = (ShopHotProductBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", product.getId())
                        .build()
                        .call();
            }
        });
    }
}
