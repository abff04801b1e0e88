/*
 * Shows cart goods in a popup with a shaded background, one row per item with minus and plus
 * buttons. Each tap, when the network is up, sets the item's new count, removes the row and its
 * stored records when the count reaches zero, and writes the count back with LitePal. It then
 * notifies the host through ClickCallBack and closes the popup once the goods list is empty. The
 * popup's height is kept between a quarter and three quarters of the window height.
 */
package com.callenia.component_mall.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.KeiShopCartAdapter;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * Description: 购物车商品列表PopView
 */
public class KeiSkuPopView extends PartShadowPopupView {
    private RecyclerView rvProductList;
    private List<KeiCartGoodsBean> goodsBeans;
    /**
     * Invoked after every handled tap without a null check, so it must be set before any row
     * button can be pressed.
     */
    private ClickCallBack clickCallBack;
    private TextView tvHint;
    private String hint;
    /**
     * Shared across taps; each minus or plus tap overwrites it with the item's new count before it
     * is stored or compared.
     */
    private int productNum;

    public KeiSkuPopView(@NonNull Context context, List<KeiCartGoodsBean> goodsBeans, String hint, ClickCallBack clickCallBack) {
        super(context);
        this.goodsBeans = goodsBeans;
        this.hint = hint;
        this.clickCallBack = clickCallBack;
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_kei_cart;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvHint = findViewById(R.id.tv_hint);
        rvProductList = findViewById(R.id.rv_product_list);
        // initData uses tvHint and rvProductList, so it must run after both lookups.
        initData();
    }

    private void initData() {
        tvHint.setText(hint);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductList.setLayoutManager(layoutManager);
        KeiShopCartAdapter cartAdapter = new KeiShopCartAdapter(goodsBeans);
        rvProductList.setAdapter(cartAdapter);
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //判断网络
                if (!AppNetworkMgr.isNetworkConnected(getContext())) {
                    // Without a network the tap only shows a toast; the count, the list and the
                    // database stay unchanged.
                    AppToastMgr.Toast(getContext(), "请检查网络后再试");
                } else {
                    KeiCartGoodsBean cartGoodsBean = (KeiCartGoodsBean) adapter.getData().get(position);
                    if (view.getId() == R.id.iv_sub)  {  //减
                         productNum = cartGoodsBean.getGoodsNum() - 1;

                    } else if (view.getId() == R.id.iv_add) {
                         productNum = cartGoodsBean.getGoodsNum() + 1;
                    }
                    cartGoodsBean.setGoodsNum(productNum);
                    // Example: a count of 1 with minus gives 0, so the row is removed and its
                    // records deleted; a count of 2 with plus gives 3 and is only saved.
                    if (productNum == 0) {
                        adapter.getData().remove(position);
                        LitePal.deleteAll(KeiCartGoodsBean.class, "skuId = ?", cartGoodsBean.getSkuId());
                    }
                    adapter.notifyDataSetChanged();
                    /**更新数据库*/
                    cartGoodsBean.updateAll("skuId = ?",cartGoodsBean.getSkuId());
                    clickCallBack.update();
                    // The check reads the list given to the constructor, not the adapter's data.
                    if (goodsBeans.size()==0){
                        dismiss();
                    }
                }

            }
        });
    }
    @Override
    public int getMinimumHeight() {
        // A quarter of the window height, e.g. 500 px on a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.25f);
    }
    @Override
    protected int getMaxHeight() {
        // Three quarters of the window height, e.g. 1500 px on a 2000 px window, after which the
        // list scrolls inside the popup.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }
    public interface ClickCallBack {
         void update();
    }
}
