/*
 * Shows a shop's home page as three lists (cards, hot products and categories), each a
 * RecyclerView laid out by the presenter and filled by its own adapter. The shop id and shop-user
 * id travel in the fragment arguments written by newInstance. getType reads them and asks the
 * presenter for all three lists. setShopCard, setHotProduct and setCategoryBean replace each
 * adapter's data, and taps on a card or on a hot product's detail view open product detail through
 * a CC call to the mall component.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.model.mallmodel.CardBean;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ShopCardAdapter;
import com.callenia.component_mall.adapter.ShopHomeCategoryAdapter;
import com.callenia.component_mall.adapter.ShopHotProductAdapter;
import com.callenia.component_mall.contract.IShopHomePageContract;
import com.callenia.component_mall.presenter.ShopHomePagePresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePageFragment extends BaseMvpFragment<IShopHomePageContract.View, IShopHomePageContract.Presenter>
        implements IShopHomePageContract.View {

    /**
     * Bundle keys shared by newInstance, which writes them, and getType, which reads them back.
     */
    private static final String SHOP_ID = "shopId";
    private static final String SHOP_USER_ID = "shopUserId";
    /**
     * Both stay null until getType finds arguments, and only getType reads them.
     */
    private String shopId, shopUserId;
    private RecyclerView rvCard;
    private RecyclerView rvHotProduct;
    private RecyclerView rvProductList;
    private ShopCardAdapter shopCardAdapter;
    private ShopHotProductAdapter shopHotProductAdapter;
    private ShopHomeCategoryAdapter shopHomeCategoryAdapter;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvCard = view.findViewById(R.id.rv_card);
        rvHotProduct = view.findViewById(R.id.rv_hot_product);
        rvProductList = view.findViewById(R.id.rv_product_list);
        initRecyclerView();
    }

    /**
     * Each list first gets the presenter's layout set-up, then an adapter that starts empty so the
     * set methods can swap data in later. The adapters must exist before initListener runs, or it
     * fails with a NullPointerException.
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(rvCard, "1");
        shopCardAdapter = new ShopCardAdapter(new ArrayList<>());
        rvCard.setAdapter(shopCardAdapter);
        mPresenter.initRecycler(rvHotProduct, "1");
        shopHotProductAdapter = new ShopHotProductAdapter(new ArrayList<>());
        rvHotProduct.setAdapter(shopHotProductAdapter);

        mPresenter.initRecycler(rvProductList, "1");
        shopHomeCategoryAdapter = new ShopHomeCategoryAdapter(new ArrayList<>());
        rvProductList.setAdapter(shopHomeCategoryAdapter);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_homepage;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        // A card tap opens product detail through the CC component router, keyed by the card's
        // commodity id.
        shopCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CardBean cardBean = (CardBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid",cardBean.getCommodityId())
                        .build()
                        .call();
            }
        });
        // Hot product taps arrive as child-view clicks, so only a tap on the tv_detail view
        // navigates; any other child click does nothing here.
        shopHotProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopHotProductBean shopHotProductBean = (ShopHotProductBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_detail) {
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/productdetail")
                            .addParam("pdid",shopHotProductBean.getId())
                            .build()
                            .call();
                }
            }
        });
    }

    @Override
    public IShopHomePageContract.Presenter createPresenter() {
        return new ShopHomePagePresenter(mActivity);
    }

    @Override
    public IShopHomePageContract.View createView() {
        return this;
    }

    @Override
    public void setShopCard(List<CardBean> shopCardBeans) {
        // setNewData replaces the list rather than appending, so a repeat call shows only the
        // latest cards.
        shopCardAdapter.setNewData(shopCardBeans);
    }


    @Override
    public void getType() {
        // When the fragment was not built with arguments, no request is made and all three lists
        // stay empty.
        if (null != getArguments()) {
            shopId = getArguments().getString(SHOP_ID);
            shopUserId = getArguments().getString(SHOP_USER_ID);
            mPresenter.getShopCard(shopId);
            mPresenter.getHotProduct(shopId, shopUserId ,1,2);
            mPresenter.getShopCategory(shopId);

        }
    }

    @Override
    public void setHotProduct(List<ShopHotProductBean> hotProductBeans) {

        // Replaces, not appends, the hot product rows.
        shopHotProductAdapter.setNewData(hotProductBeans);

    }

    @Override
    public void setCategoryBean(List<ShopHomeCategoryBean> categoryBeans) {
        // Replaces the category rows the same way.
        shopHomeCategoryAdapter.setNewData(categoryBeans);

    }

    @Override
    public void initImmersionBar() {

    }


    /**
     * Packs both ids into the argument bundle, which Android keeps when it recreates the fragment,
     * so getType can still read them.
     */
    public static ShopHomePageFragment newInstance(String shopId, String shopUserId) {
        ShopHomePageFragment shopHomePageFragment = new ShopHomePageFragment();
        Bundle args = new Bundle();
        args.putString(SHOP_ID, shopId);
        args.putString(SHOP_USER_ID, shopUserId);
        shopHomePageFragment.setArguments(args);
        return shopHomePageFragment;
    }


}
