/*
 * Builds the right-hand pane of a classify screen from a flat list in which header rows and goods
 * rows are mixed. Each goods row holds its own vertical RecyclerView fed by a
 * KeiClassifyGoodsAdapter. Add-to-cart taps in that inner list are forwarded to the
 * ShopOnClickListtener set on this adapter, but only when the network is connected. Taps on a
 * product start a CC call that opens the product detail screen through ComponentMall.
 */
package com.callenia.component_mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.KeiClassifyBean;
import com.callenia.common_base.model.mallmodel.KeyClassifyArrayBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.component_mall.R;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.List;

public class KeiClassifyArrayAdapter extends BaseMultiItemQuickAdapter<KeiClassifyBean, BaseViewHolder> {

    /**
     * Set from outside through setShopOnClickListtener. While it is null, add-to-cart taps do
     * nothing.
     */
    private ShopOnClickListtener mShopOnClickListtener;
    public KeiClassifyArrayAdapter(List<KeiClassifyBean> data) {
        super(data);

        // 0: head, 1: goods
        addItemType(0, R.layout.item_classify_right_head);
        // Each item's type value must be 0 or 1. Other values have no registered layout, and
        // convert has no case for them.
        addItemType(1, R.layout.item_classify_right_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeiClassifyBean item) {

        // Both row types read their data from item.keyClassifyHeadBean. A header row takes its
        // name, and a goods row takes its commodityList.
        final int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                helper.setText(R.id.tv_name,item.keyClassifyHeadBean.name);
                break;

            case 1:
                // A new layout manager and inner adapter are created on every bind. Recycled rows
                // therefore never keep the goods or listeners of the row they showed before.
                RecyclerView recyclerView = helper.getView(R.id.rv_goods);
                LinearLayoutManager linearManager = new LinearLayoutManager(mContext);
                linearManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearManager);
                // Each row gets its own inner adapter. Positions received in its listeners
                // therefore index only this row's commodityList.
                KeiClassifyGoodsAdapter goodsAdapter = new KeiClassifyGoodsAdapter(item.keyClassifyHeadBean.commodityList);
                recyclerView.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The inner adapter's data list holds KeyClassifyArrayBean items, so this
                        // cast matches the type given to KeiClassifyGoodsAdapter.
                        KeyClassifyArrayBean keyClassifyArrayBean = (KeyClassifyArrayBean)adapter.getData().get(position);

                        // Only the add-to-cart button is checked here, because it is the one child
                        // id that KeiClassifyGoodsAdapter registers for clicks.
                        if (view.getId() == R.id.tv_add_shopcart) {
                            // Network state is checked before the listener is told. While offline,
                            // a toast is shown and the listener is never called.
                            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                                if (mShopOnClickListtener != null) {
                                    mShopOnClickListtener.add(view, position, keyClassifyArrayBean);
                                }
                            } else {
                                AppToastMgr.Toast(mContext, "请检查网络后再试");
                            }
                        }
                    }
                });

                goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        KeyClassifyArrayBean keyClassifyArrayBean = (KeyClassifyArrayBean)adapter.getData().get(position);

                        // The detail screen is opened only when ClickUtils.isFastClick returns
                        // true. Otherwise the tap is ignored.
                        if (ClickUtils.isFastClick()) {
                            // The action name matches ComponentMall's "mall" host and
                            // "/productdetail" path. The commodity id goes in as "pdid", and
                            // "type" is set to "1".
                            CC.obtainBuilder("ComponentMall")
                                    .setActionName("whowen://mall/productdetail")
                                    .addParam("pdid",keyClassifyArrayBean.getCommodityId())
                                    .addParam("type","1")
                                    .build()
                                    .call();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The position passed to these callbacks is the index inside the inner goods list, not inside
     * this outer adapter.
     */
    public interface ShopOnClickListtener {
        void add(View view, int position, KeyClassifyArrayBean keyClassifyArrayBean);
        void remove(View view, int position, KeyClassifyArrayBean keyClassifyArrayBean);
    }

    public ShopOnClickListtener getShopOnClickListtener() {
        return mShopOnClickListtener;
    }

    public void setShopOnClickListtener(ShopOnClickListtener shopOnClickListtener) {
        this.mShopOnClickListtener = shopOnClickListtener;
    }
}
