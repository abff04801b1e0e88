/*
 * Shows paged goods results for a query received as the mSearchContent navigation parameter, with
 * pull-to-refresh, load-more and three sort headers. Every load goes through mPresenter.loadData
 * with the query read from the edit box, the shared sort code, the current page and a fixed limit
 * of 10. The final flag is true for a first-page load and false for load-more. Results come back
 * through setNewData, loadMoreData and operaLoadMore, and the last of these decides whether page
 * advances. sort and page are shared by all loaders, and any header tap resets page to 1 through
 * setTheDefaultDisplay.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.MallSearchGoodsAllResultsAdapter;
import com.callenia.component_mall.contract.IMallSearchGoodsAllResultsContract;
import com.callenia.component_mall.presenter.MallSearchGoodsAllResultsPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  商品搜索页
 */
public class MallSearchGoodsAllResultsActivity
        extends BaseMvpActivity<IMallSearchGoodsAllResultsContract.View, IMallSearchGoodsAllResultsContract.Presenter>
        implements IMallSearchGoodsAllResultsContract.View, View.OnClickListener {

    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;

    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvTheComprehensiveSequencing;
    private TextView tvSales;
    private TextView tvThePrice;

    private MallSearchGoodsAllResultsAdapter adapter;
    /**
     * The query as received on navigation. It is set once in initView and returned by
     * getSearchContent even after the box is edited.
     */
    private String mSearchContent;

    /**
     * Next page to request, counted from 1. It is reset to 1 by every fresh load and advanced only
     * by operaLoadMore.
     */
    private int page = 1;
    /**
     * Page size, and also the threshold operaLoadMore uses to detect the last page.
     */
    private int limit = 10;
    /**
     * Sort code sent to the presenter: empty for the comprehensive order, 1 or 2 from the sales
     * header, and 3 or 4 from the price header.
     */
    private String sort = "";
    private View viewTitbar;


    @Override
    protected void refreshData() {
        showLoading();
        // Restarts from the first page and shows the loading view instead of the pull-down header.
        page = 1;
        mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, true);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvTheComprehensiveSequencing.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvThePrice.setOnClickListener(this);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current query and sort; unlike
                // refreshData, it does not switch to the loading view.
                page = 1;
                mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, true);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the Enter key's release; the key press and other keys fall through
                // with false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    String searchContent = etSearch.getText().toString().trim();
                    if (searchContent.isEmpty()) {
                        AppToastMgr.Toast(MallSearchGoodsAllResultsActivity.this, "搜索内容不能为空");
                        return true;
                    }
                    mPresenter.saveHistory(searchContent);
                    // Writes back the trimmed text so the box shows exactly what was searched.
                    etSearch.setText(searchContent);
                    page = 1;
                    // A new search restarts at page 1 with the comprehensive order, and the headers
                    // show that order.
                    setTheDefaultDisplay();
                    tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
                    sort = "";
                    mPresenter.loadData(searchContent, "", sort, page, limit, true);
                    // The keyboard is closed only after the request has been issued.
                    AppKeyBoardMgr.closeKeybord(etSearch, MallSearchGoodsAllResultsActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to the empty string when the parameter is absent, in which case the box keeps
        // its layout text.
        mSearchContent = CCUtil.getNavigateParam(MallSearchGoodsAllResultsActivity.this, "mSearchContent", "");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true)
                .statusBarView(viewTitbar)
                .init();
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        if (!TextUtils.isEmpty(mSearchContent)) {
            etSearch.setText(mSearchContent);
        }
        tvTheComprehensiveSequencing = findViewById(R.id.tv_the_comprehensive_sequencing);
        tvSales = findViewById(R.id.tv_sales);
        tvThePrice = findViewById(R.id.tv_the_price);
        refreshView = findViewById(R.id.refresh_view);
        rvWeight = findViewById(R.id.rv_weight);
        // Called last because it needs rvWeight to be found and the presenter to exist.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        initAdapter();
        // The load-more listener is set on adapter, so this call must follow initAdapter.
        loadMore();
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page, which operaLoadMore already moved past the last full
                // page; the false flag marks the request as an append.
                mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, false);
            }
        });
    }


    private void initAdapter() {
        // Starts empty, and the first page arrives through setNewData.
        adapter = new MallSearchGoodsAllResultsAdapter(R.layout.item_mall_goods, new ArrayList<>());
        rvWeight.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is cast to the list bean, and its commodity id opens product
                // detail through a synchronous call().
                MallSearchGoodsAllResultsBean.ListBean item = (MallSearchGoodsAllResultsBean.ListBean) adapter.getItem(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", item.getCommodityId())
                        .build()
                        .call();
            }
        });
        adapter.setEmptyView(getEmptyView());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchGoodsAllResultsBean.ListBean item = (MallSearchGoodsAllResultsBean.ListBean) adapter.getItem(position);
                // Only the into-shop child view is handled, and it passes both the shop id and the
                // shop user id.
                if (view.getId() == R.id.tv_into_the_shop) { //进入店铺
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/shopdetail")
                            .addParam("shopId", item.getShopId())
                            .addParam("shopUserId", item.getShopUserId())
                            .build()
                            .call();
                }

            }
        });
    }

    private View getEmptyView() {
        return View.inflate(MallSearchGoodsAllResultsActivity.this,
                R.layout.view_empty, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall_search_goods_all_results;
    }

    @Override public IMallSearchGoodsAllResultsContract.View createView() {
        return this;
    }

    @Override public IMallSearchGoodsAllResultsContract.Presenter createPresenter() {
        return new MallSearchGoodsAllResultsPresenter(this);
    }

    @Override public void showLoading() {
        showLoadingView();
    }

    @Override public void showNetError() {
        showErrorView();
    }

    @Override public void loadFinish() {
        showContentView();
    }

    /**
     * Always reports success to the refresh layout, which stops its header animation.
     */
    @Override public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(List<MallSearchGoodsAllResultsBean.ListBean> listBeans) {
        // Replaces the whole list, whereas loadMoreData appends to it.
        adapter.setNewData(listBeans);
    }

    @Override
    public void loadMoreData(List<MallSearchGoodsAllResultsBean.ListBean> listBeans) {
        adapter.addData(listBeans);
    }

    @Override
    public void operaLoadMore(List<MallSearchGoodsAllResultsBean.ListBean> listBeans) {
        // A short page means there is no more data. With limit 10, a list of 7 (or an empty one)
        // ends load-more and leaves page as it is. A list of 10 completes this round and moves
        // page, for example from 1 to 2, for the next request.
        if (listBeans.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public String getSearchContent() {
        return mSearchContent;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) { //返回
            finish();
        } else if (view.getId() == R.id.tv_the_comprehensive_sequencing) { //综合排序
            // Tapping the comprehensive header reloads page 1 with an empty sort, even if that
            // order is already active.
            setTheDefaultDisplay();
            tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
            sort = "";
            mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, true);
        } else if (view.getId() == R.id.tv_sales) { //销量
            setTheDefaultDisplay();
            tvSales.setTextColor(getResources().getColor(R.color.cFB4A4A));
            // Sales toggles between 1 and 2. From an empty or price sort the first tap gives 1,
            // the next gives 2, and a third gives 1 again.
            if ("1".equals(sort)) {
                sort = "2";
            } else {
                sort = "1";
            }
            mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, true);
        } else if (view.getId() == R.id.tv_the_price) { //价格
            setTheDefaultDisplay();
            tvThePrice.setTextColor(getResources().getColor(R.color.cFB4A4A));
            // Price toggles between 3, shown with the ascending_img icon, and 4, shown with the
            // descending_order_img icon. Coming from any sort other than 3, the first tap picks 3.
            if ("3".equals(sort)) {
                sort = "4";
                tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        getResources().getDrawable(R.mipmap.descending_order_img),
                        null);
            } else {
                sort = "3";
                tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        getResources().getDrawable(R.mipmap.ascending_img),
                        null);
            }
            mPresenter.loadData(etSearch.getText().toString().trim(), "", sort, page, limit, true);
        }
    }

    /**
     * Resets all three headers to black and the price icon to the_default_img before the caller
     * highlights one. It also sets page to 1, so the load that follows starts over; every header
     * tap relies on this reset.
     */
    private void setTheDefaultDisplay() {
        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.black));
        tvSales.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setTextColor(getResources().getColor(R.color.black));
        tvThePrice.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(R.mipmap.the_default_img),
                null);
        page = 1;
    }
}
