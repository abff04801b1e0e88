/*
 * Lists the products in one industry category with pull-to-refresh and paged loading, and opens a
 * product's detail page when a row is tapped. categoryId and title arrive as navigation
 * parameters: title fills the header and categoryId goes to every getCategoryList call. The
 * presenter replies through setNewData for a first page, loadMoreData to append, and operaLoadMore
 * to decide whether paging continues and to advance page, which every reload sets back to 1.
 * initListener registers listeners on categoryAdapter, so it depends on initView having created
 * the adapter first.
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
import com.callenia.common_base.model.mallmodel.IndustryCategoryListBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.IndustruCategoryAdapter;
import com.callenia.component_mall.contract.IIndustryCategoryContract;
import com.callenia.component_mall.presenter.IndustryCategoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//行业分类商品列表
public class IndustryCategoryActivity extends BaseMvpActivity<IIndustryCategoryContract.View, IIndustryCategoryContract.Presenter> implements IIndustryCategoryContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvProductList;

    private String categoryId;
    private String title;
    /**
     * Next page to request; incremented only by operaLoadMore after a full page.
     */
    private int page = 1;
    /**
     * Page size, and the size below which a returned page is treated as the last one.
     */
    private int limit = 10;
    private View viewTitbar;
    private IndustruCategoryAdapter categoryAdapter;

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
                // A pull restarts from page 1 with the flag set to true, the same request
                // refreshData makes.
                page = 1;
                mPresenter.getCategoryList(categoryId, page, limit, true);
            }
        });

        // Unlike the question list, this load-more listener is registered with the RecyclerView as
        // a second argument. It requests the current value of page with the flag false.
        categoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getCategoryList(categoryId, page, limit, false);
            }
        }, rvProductList);

        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryCategoryListBean industryCategoryListBean = (IndustryCategoryListBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", industryCategoryListBean.getCommodityId())
                        .build()
                        .call();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        categoryId = CCUtil.getNavigateParam(this, "categoryId", "");
        title = CCUtil.getNavigateParam(this, "title", "");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        refreshView = findViewById(R.id.refresh_view);
        rvProductList = findViewById(R.id.rv_product_list);
        tvTitle.setText(title);
        initRecyclerView();

        refreshView.setEnableRefresh(true);
        // Runs the OnRefreshListener, which requests page 1; it comes after initRecyclerView so
        // the adapter exists when results arrive.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvProductList);
        categoryAdapter = new IndustruCategoryAdapter(new ArrayList<IndustryCategoryListBean>());
        rvProductList.setAdapter(categoryAdapter);
        categoryAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return View.inflate(this, R.layout.view_empty, null);
    }

    @Override
    protected void refreshData() {
        mView.loading();
        // Resetting page here keeps a later load-more from continuing from the page count of an
        // earlier list.
        page = 1;
        mPresenter.getCategoryList(categoryId, page, limit, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_industry_category;
    }

    @Override
    public IIndustryCategoryContract.Presenter createPresenter() {
        return new IndustryCategoryPresenter(this);
    }

    @Override
    public IIndustryCategoryContract.View createView() {
        return this;
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadingFinish() {
        showContentView();
    }

    @Override
    public void showError() {
        showErrorView();
    }

    @Override
    public void refreshFinish() {
        refreshView.finishRefresh();
    }

    @Override
    public void setNewData(List<IndustryCategoryListBean> beans) {
        categoryAdapter.setNewData(beans);
    }

    @Override
    public void loadMoreData(List<IndustryCategoryListBean> beans) {
        categoryAdapter.addData(beans);
    }

    @Override
    public void operaLoadMore(List<IndustryCategoryListBean> beans) {
        // With limit 10, a page of 10 keeps load-more open and moves page from 1 to 2, while a
        // page of 4 or an empty page ends load-more.
        if (beans.size() < limit) {
            categoryAdapter.loadMoreEnd();
        } else {
            categoryAdapter.loadMoreComplete();
            page++;
        }
    }
}
