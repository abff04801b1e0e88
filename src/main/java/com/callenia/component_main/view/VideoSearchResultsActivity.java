/*
 * Shows paged search results for a term passed in at launch and lets the user refine the search in
 * place. initView reads mSearchContent from the navigation parameters and prefills the field with
 * it; every query reads the field's current trimmed text. refreshData, pull-to-refresh and the
 * enter key reset page to 1 and ask the presenter for a fresh first page, while the adapter's
 * load-more callback asks for the current page and appends. The presenter reports back through
 * setNewData, loadMoreData, operaLoadMore and finishRefresh, which share the page counter with the
 * listeners.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.VideoSearchResultsAdapter;
import com.callenia.component_main.contract.IVideoSearchResultsContract;
import com.callenia.component_main.presenter.VideoSearchResultsPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchResultsActivity extends BaseMvpActivity<IVideoSearchResultsContract.View, IVideoSearchResultsContract.Presenter>
        implements IVideoSearchResultsContract.View, View.OnClickListener {

    private View viewTitbar;
    private String mSearchContent;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView rvWeight;
    private VideoSearchResultsAdapter adapter;
    private SmartRefreshLayout refreshView;
    /**
     * One-based page index sent to the presenter; reset to 1 by every fresh load and advanced only
     * in operaLoadMore.
     */
    private int page = 1;
    /**
     * Page size, also the threshold operaLoadMore uses to decide whether more pages exist.
     */
    private int limit = 10;
    @Override
    protected void refreshData() {
        showLoading();
        page = 1;
        // The final true marks a replacing load; the load-more listener passes false to append
        // instead.
        mPresenter.loadData(etSearch.getText().toString().trim(), page, limit, 1, true);
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(this);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Pull-to-refresh reuses whatever is in the field now, which may differ from the
                // term the screen opened with.
                mPresenter.loadData(etSearch.getText().toString().trim(), page, limit, 1, true);
            }
        });

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String text = etSearch.getText().toString().trim();
                if (text.isEmpty()) {
                    AppToastMgr.Toast(this, "搜索内容不能为空");
                } else {

                    // A refined search is saved to history before loading, and the keyboard is
                    // hidden once the request is made.
                    mPresenter.saveHistory(text);
                    page = 1;
                    mPresenter.loadData(text, page, limit, 1, true);
                    AppKeyBoardMgr.closeKeybord(etSearch, this);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to an empty string when no parameter was passed, in which case the field stays
        // blank.
        mSearchContent = CCUtil.getNavigateParam(this, "mSearchContent", "");

        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar).statusBarDarkFont(true)
                .init();
        etSearch = findViewById(R.id.et_search);
        if (!TextUtils.isEmpty(mSearchContent)){
            etSearch.setText(mSearchContent);
        }
        tvCancel = findViewById(R.id.tv_cancel);
        refreshView = findViewById(R.id.refresh_view);
        rvWeight = findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        initAdapter();
        // Runs after the adapter exists, since the load-more listener is attached to that adapter.
        loadMore();
    }

    private void initAdapter() {
        adapter = new VideoSearchResultsAdapter(R.layout.item_video_search, new ArrayList<>());
        rvWeight.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole result list and the tapped index go to the user component, which
                // receives every loaded item rather than only the tapped one.
                ArrayList<TikTokBean> tikTokBeans = (ArrayList<TikTokBean>) adapter.getData();
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/myworkdetail")
                        .addParam("lists", tikTokBeans)
                        .addParam("position", position)
                        .build().call();
            }
        });
        adapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return View.inflate(this, R.layout.view_empty, null);
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Asks for the current page without resetting it; operaLoadMore advances page once
                // a full page arrives.
                mPresenter.loadData(etSearch.getText().toString().trim(), page, limit, 1, false);

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_search_results;
    }

    @Override
    public IVideoSearchResultsContract.Presenter createPresenter() {
        return new VideoSearchResultsPresenter(this);
    }

    @Override
    public IVideoSearchResultsContract.View createView() {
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

    @Override
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(List<TikTokBean> data) {
        // A replacing load always restarts paging at 1, whatever page the presenter requested.
        page = 1;
        adapter.setNewData(data);
    }

    @Override
    public void loadMoreData(List<TikTokBean> data) {
        adapter.addData(data);
    }

    @Override
    public void operaLoadMore(List<TikTokBean> data) {
        // With limit 10, a page of 7 items ends loading more; a page of 10 leaves loading open and
        // moves page from 1 to 2, so the next request fetches the second page.
        if (data.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }


    }

    @Override
    public String getSearchContent() {
        // Returns the term passed at launch, not the field's current text, which may have been
        // edited since.
        return mSearchContent;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }
}
