/*
 * Shows a paged list of evaluations for one product, identified by the pdid navigation parameter.
 * initView binds the views and the adapter, then starts an automatic refresh. The pull-to-refresh
 * listener and refreshData both reset page to 1 and ask the presenter for the first page with the
 * flag true. The adapter's load-more listener asks for the current page with false. The presenter
 * answers through the view callbacks: setNewData replaces the list, loadMoreData appends, and
 * operaLoadMore decides whether paging continues, with page being the paging state these paths
 * share.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ProductEvaluateAdapter;
import com.callenia.component_mall.contract.IProductEvaluateContract;
import com.callenia.component_mall.presenter.ProductEvaluatePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部评论
 */
public class ProductEvaluateActivity extends BaseMvpActivity<IProductEvaluateContract.View,IProductEvaluateContract.Presenter> implements IProductEvaluateContract.View {

    /**
     * Next page to request, starting at 1; only operaLoadMore advances it, and every refresh path
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * Page size sent with each request; operaLoadMore also compares result sizes against it to
     * detect the last page.
     */
    private int limit = 10;
    /**
     * Product id read from the navigation parameters in initView, with an empty string when
     * absent.
     */
    private String pdid;
    private ProductEvaluateAdapter productEvaluateAdapter;


    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;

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
                // Reset before requesting so a refresh always reloads from the first page and
                // later load-more calls continue after it.
                page = 1;
                mPresenter.getEvaluateList(pdid, page, limit,true);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pdid = CCUtil.getNavigateParam(this,"pdid","");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rvWeight = (RecyclerView) findViewById(R.id.rv_weight);
        initRecyclerView();
        refreshView.setEnableRefresh(true);
        // autoRefresh(300) shows the refresh header and fires the refresh listener after a 300 ms
        // delay, which loads the first page.
        refreshView.autoRefresh(300);
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        productEvaluateAdapter = new ProductEvaluateAdapter(new ArrayList<>());
        rvWeight.setAdapter(productEvaluateAdapter);
        // The adapter shows this view whenever its data list is empty.
        productEvaluateAdapter.setEmptyView(getEmptyView());
        loadMore();
    }


    /*
     * 加载更多
     */
    private void loadMore() {
        productEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page without changing it; page already points at the next
                // page because operaLoadMore advanced it after the last full page.
                mPresenter.getEvaluateList(pdid, page, limit,false);
            }
        });
    }

    private View getEmptyView() {
        return View.inflate(getContext(), R.layout.view_empty, null);
    }





    @Override
    protected void refreshData() {
        // Unlike the pull-to-refresh path, this one shows the full loading view before requesting.
        loading();
        page = 1;
        mPresenter.getEvaluateList(pdid, page, limit,true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_evaluate;
    }

    @Override
    public void loadData() {

    }

    @Override
    public IProductEvaluateContract.Presenter createPresenter() {
        return new ProductEvaluatePresenter(this);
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
    public void setNewData(List<ProductEvaluateBean> keyValueBeanList) {
        productEvaluateAdapter.setNewData(keyValueBeanList);
    }

    @Override
    public void loadMoreData(List<ProductEvaluateBean> keyValueBeanList) {
        productEvaluateAdapter.addData(keyValueBeanList);
    }

    @Override
    public void operaLoadMore(List<ProductEvaluateBean> keyValueBeanList) {
        // A short page means there is no more data. With limit 10, a page of 10 items completes
        // the load-more and moves page from 1 to 2; a page of 4 ends load-more and leaves page
        // unchanged.
        if (keyValueBeanList.size() < limit) {
            productEvaluateAdapter.loadMoreEnd();
        } else {
            productEvaluateAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public IProductEvaluateContract.View createView() {
        return this;
    }



}
