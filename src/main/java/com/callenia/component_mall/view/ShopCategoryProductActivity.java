/*
 * Shows a paged, sortable product list for one category of one shop, taking the shop id and the
 * category bean from the navigation params. Pull-to-refresh, the four sort labels and the
 * adapter's load-more hook all call the presenter's getCategoryList with the shared page, limit
 * and sort fields. The last argument is true for a fresh first-page request and false for an
 * append. The callbacks setNewData and loadMoreData replace or append rows, and operaLoadMore then
 * either ends paging or advances page. setTheDefaultDisplay resets page to 1, so every sort change
 * restarts from the first page.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ShopCategoryProductAdapter;
import com.callenia.component_mall.contract.IShopCategoryProductContract;
import com.callenia.component_mall.presenter.ShopCategoryProductPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryProductActivity extends BaseMvpActivity<IShopCategoryProductContract.View,IShopCategoryProductContract.Presenter> implements IShopCategoryProductContract.View {

    /**
     * One-based page number for the next request. It is reset to 1 by refresh, loadData and
     * setTheDefaultDisplay, and is only incremented in operaLoadMore after a full page.
     */
    private int page = 1;
    /**
     * Page size sent with every request, and also the threshold operaLoadMore uses to detect the
     * last page.
     */
    private int limit = 10;
    /**
     * The sort code is "" for comprehensive, "2" for news and "1" for sales; price toggles between
     * "4" (ascending icon) and "3" (descending icon). It is null until refreshData or a sort label
     * sets it.
     */
    private String shopId,sort;
    /**
     * The navigation default is null, but initView and every request call getName/getId on it, so
     * the caller must pass a category.
     */
    private ShopCategoryBean shopCategoryBean;
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle,tvExpand,tvTheComprehensiveSequencing,tvNews,tvSales,tvThePrice;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;
    private ShopCategoryProductAdapter shopCategoryProductAdapter;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts at the first page but keeps whichever sort is currently selected.
                page = 1;
                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
            }
        });
        tvTheComprehensiveSequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides clearing the highlights, this resets page to 1, so the request below
                // fetches the first page under the new sort.
                setTheDefaultDisplay();
                tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
                sort = "";
                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
            }
        });
        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheDefaultDisplay();
                tvNews.setTextColor(getResources().getColor(R.color.cFB4A4A));
                sort = "2";
                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
            }
        });
        tvSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheDefaultDisplay();
                tvSales.setTextColor(getResources().getColor(R.color.cFB4A4A));
                sort = "1";
                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
            }
        });
        tvThePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTheDefaultDisplay();
                tvThePrice.setTextColor(getResources().getColor(R.color.cFB4A4A));
                // Toggles price order: any sort other than "4" becomes "4" with the ascending
                // icon, and "4" becomes "3" with the descending icon. So three taps go "4", "3",
                // "4". The icon set here overrides the neutral one setTheDefaultDisplay just
                // applied.
                if("4".equals(sort)){
                    sort = "3";
                    tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.descending_order_img), null);
                }else {
                    sort = "4";
                    tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ascending_img), null);
                }

                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
            }
        });
        shopCategoryProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Appends using the current page, which operaLoadMore has already advanced past
                // the last full page received.
                mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,false);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing shopId falls back to an empty string.
        shopId = CCUtil.getNavigateParam(ShopCategoryProductActivity.this,"shopId","");
        shopCategoryBean = CCUtil.getNavigateParam(ShopCategoryProductActivity.this,"category",null);

        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvExpand = findViewById(R.id.tv_expand);
        tvTheComprehensiveSequencing  = findViewById(R.id.tv_the_comprehensive_sequencing);
        tvNews  = findViewById(R.id.tv_news);
        tvSales  = findViewById(R.id.tv_sales);
        tvThePrice  = findViewById(R.id.tv_the_price);
        refreshView = findViewById(R.id.refresh_view);
        rvWeight = findViewById(R.id.rv_weight);

        tvTitle.setText(shopCategoryBean.getName());

        initRecyclerView();

        refreshView.setEnableRefresh(true);//启用下拉刷新
        // Starts a refresh after a 300 ms delay, which goes through the OnRefreshListener from
        // initListener and so loads page 1.
        refreshView.autoRefresh(300);//开启自动刷新
    }

    private void initRecyclerView(){
        mPresenter.initRecycler(rvWeight);
        shopCategoryProductAdapter = new ShopCategoryProductAdapter(new ArrayList<ShopCategoryProductBean>());
        rvWeight.setAdapter(shopCategoryProductAdapter);

        shopCategoryProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's own data list. The product id is passed as "pdid"
                // to the mall component's product-detail action.
                ShopCategoryProductBean bean = (ShopCategoryProductBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid",bean.getId())
                        .build()
                        .call();
            }
        });

        // Inflated with no parent; the adapter shows it while its data list is empty.
        shopCategoryProductAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return View.inflate(getContext(), R.layout.view_empty, null);
    }

    @Override
    protected void refreshData() {
        // Shows the full loading view, resets every label, then selects comprehensive sort ("")
        // and requests page 1 as a fresh load.
        loading();
        setTheDefaultDisplay();
        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
        sort = "";
        mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_category_product;
    }

    @Override
    public IShopCategoryProductContract.Presenter createPresenter() {
        return new ShopCategoryProductPresenter(this);
    }

    @Override
    public IShopCategoryProductContract.View createView() {
        return this;
    }

    @Override
    public void loadData() {
        // Reloads page 1 with the sort currently in effect.
        page = 1;
        mPresenter.getCategoryList(shopId,shopCategoryBean.getId(),sort,page,limit,true);
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadfinish() {
        showContentView();
    }

    @Override
    public void loaderror() {
        showErrorView();
    }

    @Override
    public void finishRefresh() {
        refreshView.finishRefresh();
    }

    @Override
    public void setNewData(List<ShopCategoryProductBean> data) {
        shopCategoryProductAdapter.setNewData(data);
    }

    @Override
    public void loadMoreData(List<ShopCategoryProductBean> data) {
        shopCategoryProductAdapter.addData(data);
    }

    @Override
    public void operaLoadMore(List<ShopCategoryProductBean> data) {
        // With limit 10, a reply of 7 rows calls loadMoreEnd and stops further load-more requests.
        // A reply of 10 rows marks loading complete and moves page from 1 to 2 for the next
        // request.
        if (data.size() < limit) {
            shopCategoryProductAdapter.loadMoreEnd();
        } else {
            shopCategoryProductAdapter.loadMoreComplete();
            page++;
        }
    }

    /**
     * Puts all four sort labels back to black and the price icon to its neutral image, and resets
     * paging. Callers then highlight the chosen label and set sort.
     */
    private void setTheDefaultDisplay(){
        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.black));
        tvNews.setTextColor(getResources().getColor(R.color.black));
        tvSales.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.the_default_img), null);
        page = 1;
    }
}
