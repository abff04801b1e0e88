/*
 * Lists a shop's products in pages and lets the user re-sort them. newInstance stores the product
 * type, shop id and shop user id as fragment arguments. gettype reads them back, requests the
 * first page and hides the sort bar when type is 2. The refresh listener, the three sort buttons
 * and gettype request from page 1 with the flag true, while the adapter's load-more listener
 * requests the current page with false. The presenter replies through setNewData, loadData and
 * operaLoadMore, and sort, page, type and the two ids form the state every request is built from.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ShopActiveProductAdapter;
import com.callenia.component_mall.contract.IShopActiveProductContract;
import com.callenia.component_mall.presenter.ShopActiveProductPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺全部宝贝 全部推荐宝贝Fragment
 */
public class ShopActiveProductFragment extends BaseMvpFragment<IShopActiveProductContract.View, IShopActiveProductContract.Presenter> implements IShopActiveProductContract.View {


    /**
     * Argument keys written by newInstance and read back in gettype.
     */
    private static final String PRO_TYPE = "type";
    private static final String SHOP_ID = "shopId";
    private static final String SHOP_USER_ID = "shopUserId";
    /**
     * Sort code passed to the presenter: null until a sort button is tapped, empty for the
     * comprehensive order, toggled between "3" and "4" by sales and between "5" and "6" by price.
     */
    private String sort;
    /**
     * Next page to request; refresh, gettype and setTheDefaultDisplay reset it to 1, and only
     * operaLoadMore advances it.
     */
    private int page = 1;
    private int limit = 10;
    private int type;
    private String shopId;
    private String shopUserId;
    private ShopActiveProductAdapter shopActiveProductAdapter;


    private FlexboxLayout flItemLayout;
    private TextView tvTheComprehensiveSequencing;
    private TextView tvSales;
    private TextView tvThePrice;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;

    @Override
    protected void initView(View contextView, Bundle savedInstanceState) {
        flItemLayout = (FlexboxLayout) contextView.findViewById(R.id.fl_item_layout);
        tvTheComprehensiveSequencing = (TextView) contextView.findViewById(R.id.tv_the_comprehensive_sequencing);
        tvSales = (TextView) contextView.findViewById(R.id.tv_sales);
        tvThePrice = (TextView) contextView.findViewById(R.id.tv_the_price);
        refreshView = (SmartRefreshLayout) contextView.findViewById(R.id.refresh_view);
        rvWeight = (RecyclerView) contextView.findViewById(R.id.rv_weight);

        initRecyclerView();
        refreshView.setEnableRefresh(true);
        // autoRefresh(300) shows the refresh header and fires the refresh listener after a 300 ms
        // delay.
        refreshView.autoRefresh(300);
    }


    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        shopActiveProductAdapter = new ShopActiveProductAdapter(new ArrayList<>());
        rvWeight.setAdapter(shopActiveProductAdapter);
        shopActiveProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page and sort, so load-more continues in whichever order was
                // last chosen.
                mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, false);
            }
        });
        shopActiveProductAdapter.setEmptyView(getEmptyView());
        shopActiveProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so this is the tapped product; its id
                // is sent as pdid to the product-detail action of the ComponentMall component.
                ShopActiveProductBean shopActiveProductBean = (ShopActiveProductBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", shopActiveProductBean.getId())
                        .build()
                        .call();

            }
        });
    }

    private View getEmptyView() {
        return View.inflate(getActivity(), R.layout.view_empty, null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_product;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, true);
            }
        });
        // 综合排序
        tvTheComprehensiveSequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets all three buttons to black, the price icon to its default and page to 1,
                // so the request below starts from the first page.
                setTheDefaultDisplay();
                tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
                sort = "";
                mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, true);
            }
        });
        // 销量
        tvSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheDefaultDisplay();
                tvSales.setTextColor(getResources().getColor(R.color.cFB4A4A));
                // Tapping sales again flips between "3" and "4"; coming from any other sort, or
                // from null, it always starts at "3".
                if ("3".equals(sort)) {
                    sort = "4";
                } else {
                    sort = "3";
                }
                mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, true);
            }
        });
        // 价格
        tvThePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheDefaultDisplay();
                tvThePrice.setTextColor(getResources().getColor(R.color.cFB4A4A));
                // Toggles like sales: the first tap gives "6" with the ascending icon, the next
                // gives "5" with the descending icon, then "6" again. The icon has to be set after
                // setTheDefaultDisplay, which swaps in the default icon.
                if ("6".equals(sort)) {
                    sort = "5";
                    tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null
                            , null
                            , getResources().getDrawable(R.mipmap.descending_order_img)
                            , null);
                } else {
                    sort = "6";
                    tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null
                            , null
                            , getResources().getDrawable(R.mipmap.ascending_img)
                            , null);
                }
                mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, true);
            }
        });
    }

    public static ShopActiveProductFragment newInstance(int proType, String shopId, String shopUserId) {

        ShopActiveProductFragment fragment = new ShopActiveProductFragment();
        Bundle args = new Bundle();
        args.putInt(PRO_TYPE, proType);
        args.putString(SHOP_ID, shopId);
        args.putString(SHOP_USER_ID, shopUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IShopActiveProductContract.Presenter createPresenter() {
        return new ShopActiveProductPresenter(mActivity);
    }


    @Override
    public void gettype() {
        if (getArguments() != null) {
            // type falls back to 1 when the key is missing; the two ids are null in that case.
            type = getArguments().getInt(PRO_TYPE, 1);
            shopId = getArguments().getString(SHOP_ID);
            shopUserId = getArguments().getString(SHOP_USER_ID);
            page = 1;
            mPresenter.getProductList(type, shopId, shopUserId, sort, page, limit, true);
            // Type 2 lists hide the sort bar, so none of the sort buttons can be tapped and sort
            // stays as it is.
            if (type == 2) {
                flItemLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNewData(List<ShopActiveProductBean> shopActiveProductBeanList) {
        shopActiveProductAdapter.setNewData(shopActiveProductBeanList);
    }

    @Override
    public void loadData(List<ShopActiveProductBean> shopActiveProductBeanList) {
        shopActiveProductAdapter.addData(shopActiveProductBeanList);
    }

    @Override
    public void operaLoadMore(List<ShopActiveProductBean> shopActiveProductBeanList) {
        // With limit 10, a page of 10 items completes the load-more and moves page from 1 to 2,
        // while a page of 7 ends load-more and leaves page unchanged.
        if (shopActiveProductBeanList.size() < limit) {
            shopActiveProductAdapter.loadMoreEnd();
        } else {
            shopActiveProductAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public IShopActiveProductContract.View createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void finishLoad() {
        // Stops only the pull-to-refresh header; operaLoadMore handles the load-more footer state
        // separately.
        refreshView.finishRefresh();
    }

    /**
     * 恢复默认设置
     */
    private void setTheDefaultDisplay() {
        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.black));
        tvSales.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null
                , null
                , getResources().getDrawable(R.mipmap.the_default_img)
                , null);
        // Each sort button calls this before requesting, so choosing a new order always reloads
        // from page 1.
        page = 1;
    }

}
