/*
 * Searches one shop's products and pages through the results in a pull-to-refresh list. The shop
 * id comes from the CC navigation parameters. A new search starts from the cancel button, the
 * Enter key, a pull-to-refresh or refreshData; each resets page to 1 and calls the presenter with
 * true, while the adapter's load-more callback asks for the current page with false. The
 * contract's callbacks setNewData, loadMoreData, finishRefresh and operaLoadMore bring results
 * back, and operaLoadMore is the only place page advances.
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
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ShopSearchAdapter;
import com.callenia.component_mall.contract.IShopSearchContract;
import com.callenia.component_mall.presenter.ShopSearchPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseMvpActivity<IShopSearchContract.View, IShopSearchContract.Presenter> implements IShopSearchContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvCancel;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;

    private ShopSearchAdapter adapter;
    private String shopId;
    /**
     * Next page to request; reset to 1 for each new query and bumped only by operaLoadMore after a
     * full page.
     */
    private int page = 1;
    /**
     * Page size sent with every request and also the threshold operaLoadMore compares a returned
     * page against.
     */
    private int limit = 10;
    /**
     * The query of the last first page asked for; load-more pages continue it.
     */
    private String keyword = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_search;
    }

    @Override
    public IShopSearchContract.Presenter createPresenter() {
        return new ShopSearchPresenter(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // tvCancel runs a search. A non-blank query restarts at page 1 and is saved as keyword for
        // later load-more pages. A blank one only shows a toast saying the search text cannot be
        // empty.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    AppKeyBoardMgr.closeKeybord(etSearch, ShopSearchActivity.this);
                    page = 1;
                    keyword = etSearch.getText().toString().trim();
                    mPresenter.getShopCommodity(keyword, shopId, page, limit, true);

                } else {
                    AppToastMgr.Toast(ShopSearchActivity.this, "搜索内容不能为空");
                }
            }
        });

        //输入搜索
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press searches once rather than on
                // both down and up. Returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    String sousuo = etSearch.getText().toString().trim();
                    if (!sousuo.isEmpty()) {
                        // Writes back the trimmed text so the field shows exactly the query sent,
                        // e.g. "  bolt " becomes "bolt".
                        etSearch.setText(sousuo);
                        page = 1;
                        keyword = sousuo;
                        mPresenter.getShopCommodity(sousuo, shopId, page, limit, true);
                        AppKeyBoardMgr.closeKeybord(etSearch, ShopSearchActivity.this);
                    } else {
                        AppToastMgr.Toast(ShopSearchActivity.this, "搜索内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh re-reads the field instead of reusing keyword, so text typed but not yet
        // submitted becomes the new query. It runs even when the field is empty.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                keyword = etSearch.getText().toString().trim();
                mPresenter.getShopCommodity(keyword, shopId, page, limit, true);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Falls back to an empty shop id when the caller passed none.
        shopId = CCUtil.getNavigateParam(this, "shopId", "");

        viewTitbar = findViewById(R.id.view_titbar);
        // Status bar uses the page background colour with dark icons, with viewTitbar as its
        // placeholder view.
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true)
                .statusBarView(viewTitbar)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rvWeight = (RecyclerView) findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter sets up the list layout before the adapter is attached, and the adapter
        // must exist before loadMore registers its listener on it.
        mPresenter.initRecycler(rvWeight);
        initAdapter();
        loadMore();
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Passes false so results are appended, to the query of the first page.
                mPresenter.getShopCommodity(keyword, shopId, page, limit, false);
            }
        });
    }

    private void initAdapter() {
        // Starts with no rows; the empty view set below shows while the list has none.
        adapter = new ShopSearchAdapter(R.layout.item_shop_active_product, new ArrayList<>());
        rvWeight.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id is sent as the product id for the detail page.
                ShopSearchBean.ListBean itemBean = (ShopSearchBean.ListBean) adapter.getItem(position);

                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/productdetail")
                        .addParam("pdid", itemBean.getId())
                        .build()
                        .call();
            }
        });
        adapter.setEmptyView(getEmptyView());

    }

    private View getEmptyView() {
        return View.inflate(this, R.layout.view_empty, null);
    }


    @Override
    protected void refreshData() {
        // Same restart as a pull-to-refresh: page 1, keyword taken from the field, results
        // replacing the list.
        page = 1;
        keyword = etSearch.getText().toString().trim();
        mPresenter.getShopCommodity(keyword, shopId, page, limit, true);

    }

    @Override
    public IShopSearchContract.View createView() {
        return this;
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation and reports it as a success.
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(List<ShopSearchBean.ListBean> listBeans) {
        // Replaces all rows, as wanted for a first page.
        adapter.setNewData(listBeans);
    }

    @Override
    public void loadMoreData(List<ShopSearchBean.ListBean> listBeans) {
        // Appends after the existing rows, as wanted for later pages.
        adapter.addData(listBeans);
    }

    @Override
    public void operaLoadMore(List<ShopSearchBean.ListBean> listBeans) {
        // A short page means there is nothing more to load
        if (listBeans.size() < limit) {
            // An empty page also lands here, since 0 is less than limit, and load-more stops
            // firing.
            adapter.loadMoreEnd();
        } else {
            // Example with limit 10: a page of 7 rows goes to loadMoreEnd above, but a page of 10
            // marks this load done and moves page from 1 to 2 for the next request. A final page
            // of exactly 10 rows costs one more request, which then returns fewer.
            adapter.loadMoreComplete();
            page++;
        }
    }

}
