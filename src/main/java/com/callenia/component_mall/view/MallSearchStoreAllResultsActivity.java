/*
 * Lists all shops matching a keyword, ten per page, with pull-to-refresh, load-more paging and two
 * sort tabs. The keyword comes from the navigation parameter mSearchContent and prefills the box.
 * Each request passes the trimmed keyword, the current sort code, page and limit to the
 * presenter's loadData. The shared counter page is reset to 1 before each fresh load and advances
 * only in operaLoadMore after a full page arrives. Results arrive through the View methods
 * setNewData, loadMoreData, operaLoadMore and finishRefresh.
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
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.MallSearchStoreAllResultsAdapter;
import com.callenia.component_mall.contract.IMallSearchStoreAllResultsContract;
import com.callenia.component_mall.presenter.MallSearchStoreAllResultsPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @Description: 商城-搜索结果 店铺 全部
 */
public class MallSearchStoreAllResultsActivity extends BaseMvpActivity<IMallSearchStoreAllResultsContract.View, IMallSearchStoreAllResultsContract.Presenter> implements IMallSearchStoreAllResultsContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvTheComprehensiveSequencing, tvSales;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;
    /**
     * Next page to request, starting at 1; changed only by the reset paths and by operaLoadMore.
     */
    private int page = 1;
    /**
     * Page size, and also the threshold operaLoadMore uses to detect the last page.
     */
    private int limit = 10;
    private MallSearchStoreAllResultsAdapter adapter;
    // 排序 1.销量排序 2.销量倒序
    private String sort = "";
    /**
     * Navigation keyword; it is read for the prefill and by getSearchContent, and typed searches
     * never overwrite it.
     */
    private String mSearchContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchContent = CCUtil.getNavigateParam(this, "mSearchContent", "");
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
        refreshView = findViewById(R.id.refresh_view);
        rvWeight = findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        initAdapter();
        // The load-more listener lives on the adapter, so it can only be registered after
        // initAdapter has created it.
        loadMore();
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The only loadData call that passes false; it requests whatever page
                // operaLoadMore last advanced to, with the current sort.
                mPresenter.loadData(etSearch.getText().toString().trim(), sort, page, limit, false);
            }
        });
    }

    private void initAdapter() {
        adapter = new MallSearchStoreAllResultsAdapter(R.layout.item_mall_the_store, new ArrayList<MallSearchStoreAllResultsBean.ListBean>());
        rvWeight.setAdapter(adapter);
        // The empty view is set once here and shows whenever the shop list has no rows.
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row straight from the adapter's data list by position.
                MallSearchStoreAllResultsBean.ListBean item = (MallSearchStoreAllResultsBean.ListBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_item_layout){
                    CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/shopdetail")
                            .addParam("shopId",item.getShopId())
                            .addParam("shopUserId",item.getShopUserId())
                            .build()
                            .call();

                } else if (view.getId() == R.id.tv_tv_into_the_shop){
                    CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/shopdetail")
                            .addParam("shopId",item.getShopId())
                            .addParam("shopUserId",item.getShopUserId())
                            .build()
                            .call();
                }
            }
        });
    }

    private View getEmptyView(){
        return View.inflate(this, R.layout.view_empty, null);
    }

    @Override
    protected void refreshData() {
        // Shows the loading state and restarts from page 1, keeping the current sort.
        showLoading();
        page = 1;
        mPresenter.loadData(etSearch.getText().toString().trim(), sort, page, limit, true);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvTheComprehensiveSequencing.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh also restarts at page 1 and keeps the sort; finishRefresh later
                // stops the indicator.
                page = 1;
                mPresenter.loadData(etSearch.getText().toString().trim(), sort, page, limit, true);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the up event of Enter searches, so one press triggers one search, and that
                // event is consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String search = etSearch.getText().toString().trim();
                    // A blank entry only shows a toast, and sort and page stay unchanged.
                    if (search.isEmpty()) {
                        AppToastMgr.Toast(MallSearchStoreAllResultsActivity.this, "搜索内容不能为空");
                    } else {
                        mPresenter.saveHistory(search);
                        etSearch.setText(search);
                        // A new keyword starts over at page 1 with the default order (""), and the
                        // tabs show that order.
                        page = 1;
                        setTheDefaultDisplay();
                        // After setTheDefaultDisplay turns both tabs black, the comprehensive tab
                        // is highlighted to match the cleared sort.
                        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
                        sort = "";
                        mPresenter.loadData(search, sort, page, limit, true);
                        AppKeyBoardMgr.closeKeybord(etSearch, MallSearchStoreAllResultsActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall_search_store_all_results;
    }

    @Override
    public IMallSearchStoreAllResultsContract.Presenter createPresenter() {
        return new MallSearchStoreAllResultsPresenter(this);
    }

    @Override
    public IMallSearchStoreAllResultsContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    /**
     * Ends the pull-to-refresh animation, reporting success.
     */
    @Override
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(MallSearchStoreAllResultsBean bean) {
        // A fresh load replaces every row shown.
        adapter.setNewData(bean.getList());
    }

    @Override
    public void loadMoreData(MallSearchStoreAllResultsBean bean) {
        // A load-more reply is appended after the rows already shown.
        adapter.addData(bean.getList());
    }

    @Override
    public void operaLoadMore(MallSearchStoreAllResultsBean bean) {
        // With limit 10, a 7-item reply ends paging and page stays put, while a 10-item reply
        // completes loading and moves page from 1 to 2, so the next load-more asks for page 2. A
        // final page of exactly 10 therefore needs one more, shorter reply before paging ends.
        if (bean.getList().size() < limit) {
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
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_the_comprehensive_sequencing) {
            // page is already back at 1 here, so the reload starts from the first page in the
            // default order.
            setTheDefaultDisplay();
            tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.cFB4A4A));
            // 排序 1.销量排序 2.销量倒序
            sort = "";
            mPresenter.loadData(etSearch.getText().toString().trim(), sort, page, limit, true);
        } else if (v.getId() == R.id.tv_sales) {
            setTheDefaultDisplay();
            tvSales.setTextColor(getResources().getColor(R.color.cFB4A4A));
            // Repeated taps toggle the sort code: from "" or "2" it becomes "1", from "1" it
            // becomes "2", so the sequence runs "", "1", "2", "1".
            if ("1".equals(sort)) {
                sort = "2";
            } else {
                sort = "1";
            }
            mPresenter.loadData(etSearch.getText().toString().trim(), sort, page, limit, true);
        }
    }

    /**
     * Callers highlight one tab afterwards and then load from scratch, so the page reset here
     * keeps a sort change from requesting a later page.
     */
    private void setTheDefaultDisplay() {
        tvTheComprehensiveSequencing.setTextColor(getResources().getColor(R.color.black));
        tvSales.setTextColor(getResources().getColor(R.color.black));
        page = 1;
    }
}
