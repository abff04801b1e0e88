/*
 * Shows a pull-to-refresh list of home-page style items for one category, opened through CC
 * navigation with "type" and "title" params. initView reads the params, binds the views, attaches
 * an adapter that starts empty and schedules an automatic refresh. Each refresh, whether from the
 * user pulling, refreshData or loadData, calls the presenter's loadData(true, type). The presenter
 * answers through the view callbacks: loading, content and error states, finishRefresh to stop the
 * header, and setNewData to replace the list.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.MallHomePageAdapter;
import com.callenia.component_main.contract.IActiveListContract;
import com.callenia.component_main.presenter.ActiveListPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveListActivity extends BaseMvpActivity<IActiveListContract.View,IActiveListContract.Presenter> implements IActiveListContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;
    /**
     * Category key from the navigation param; it is passed unchanged to every presenter load.
     */
    private String type;
    private String title;
    private MallHomePageAdapter mallHomePageAdapter;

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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                KLog.e("刷新执行");
                // The refresh header keeps spinning until the presenter calls finishRefresh.
                mPresenter.loadData(true,type);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing param falls back to "", so type and title are empty strings rather than null.
        type = CCUtil.getNavigateParam(this, "type", "");
        title = CCUtil.getNavigateParam(this, "title", "");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(viewTitbar).statusBarColor(R.color.page_bg).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rvWeight = (RecyclerView) findViewById(R.id.rv_weight);
        // The adapter must exist before the first refresh, because setNewData writes straight into
        // it.
        initRecyclerView();
        refreshView.setEnableRefresh(true);
        // Starts the refresh header after a 300 ms delay; the refresh listener then issues the
        // first load, so the first load takes the same path as a manual pull.
        refreshView.autoRefresh(300);
    }

    private void initRecyclerView() {
        // The presenter configures rvWeight before the adapter is attached.
        mPresenter.initRecycler(rvWeight);
        // Starts with an empty list, so nothing shows until the presenter delivers data.
        mallHomePageAdapter = new MallHomePageAdapter(new ArrayList<HomePageBaseModel>());
        rvWeight.setAdapter(mallHomePageAdapter);
    }


    @Override
    protected void refreshData() {
        // Every reload passes true and the same type, so each one fetches the list from the start.
        mPresenter.loadData(true,type);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_active_list;
    }

    @Override
    public IActiveListContract.Presenter createPresenter() {
        return new ActiveListPresenter(this);
    }

    @Override
    public IActiveListContract.View createView() {
        return this;
    }

    @Override
    public void loadData() {
        mPresenter.loadData(true,type);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void finishRefresh() {
        // Without this call the header stays in its refreshing state; true marks the refresh as
        // successful.
        refreshView.finishRefresh(true);
    }

    @Override
    public void loadError() {
        showErrorView();
    }

    @Override
    public void setNewData(List<HomePageBaseModel> datas) {
        // Replaces the adapter's whole dataset rather than appending.
        mallHomePageAdapter.setNewData(datas);
    }
}
