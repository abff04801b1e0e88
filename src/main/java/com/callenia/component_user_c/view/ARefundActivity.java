/*
 * Shows a paged list of refund orders with pull-to-refresh and load-more. The page counter and
 * page size live here. Refresh, onResume and the refresh listener all reset to page 1 and ask the
 * presenter for a replacing load, while load-more asks for the current page without replacing. The
 * presenter reports back through setNewData, loadMoreData and operaLoadMore. List rows come in
 * several types, so taps are filtered by item type before they navigate through CC to the refund
 * schedule component or delete an order.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.ARefundBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.ARefundAdapter;
import com.callenia.component_user_c.contract.IARefundContract;
import com.callenia.component_user_c.presenter.ARefundPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ARefundActivity extends BaseMvpActivity<IARefundContract.View, IARefundContract.Presenter> implements IARefundContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    private SmartRefreshLayout refreshView;
    private RecyclerView rlvStoreList;
    /**
     * 1-based page to request next; it only advances in operaLoadMore after a full page.
     */
    private int page = 1;
    /**
     * Page size; a response shorter than this is treated as the last page.
     */
    private int limit = 10;
    private ARefundAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_a_refund;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // true marks a replacing load, as opposed to the false used by load-more.
                mPresenter.loadData(page, limit, true);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = (View) findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarView(viewTitbar).statusBarDarkFont(true).statusBarColor(R.color.page_bg).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rlvStoreList = (RecyclerView) findViewById(R.id.rlv_store_list);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rlvStoreList);

        initAdapter();

        loadMore();
    }

    private void initAdapter() {
        adapter = new ARefundAdapter(new ArrayList<>());
        rlvStoreList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARefundBean bean = (ARefundBean) adapter.getData().get(position);
                // Only GOOD rows open the refund schedule; taps on every other row type are
                // ignored.
                if (bean.getItemType() != ARefundBean.GOOD)
                    return;
                // Navigation happens only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/refundSchedule")
                            .addParam("orderId", bean.orderGoodsBean.getOrderId())
                            .build()
                            .call();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ARefundBean bean = (ARefundBean) adapter.getData().get(position);
                // Child buttons act only on OPERATE rows, whose orderId comes from aRefundHeadBean
                // rather than orderGoodsBean.
                if (bean.getItemType() != ARefundBean.OPERATE)
                    return;

                if (view.getId() == R.id.tv_gray_btn_state) {
                    KLog.e("点击");
                    // The gray button requests deletion of this order; the red-edge button opens
                    // its refund schedule.
                    mPresenter.deleteTheOrder(bean.aRefundHeadBean.getOrderId());
                }else if (view.getId() == R.id.tv_red_edge_btn_state) {
                    if (ClickUtils.isFastClick()) {
                        CC.obtainBuilder("ComponentUserC")
                                .setActionName("whowen://user/refundSchedule")
                                .addParam("orderId", bean.aRefundHeadBean.getOrderId())
                                .build()
                                .call();
                    }
                }
            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is not changed here; operaLoadMore already advanced it after the previous
                // full page.
                mPresenter.loadData(page, limit, false);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Called from onResume too, so every return to this screen shows the loading view and
        // reloads from the first page.
        showLoading();
        page = 1;
        mPresenter.loadData(page, limit, true);
    }

    @Override
    public IARefundContract.Presenter createPresenter() {
        return new ARefundPresenter(this);
    }

    @Override
    public IARefundContract.View createView() {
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
    public void setNewData(List<ARefundBean> data) {
        // Replacing the data also puts page back to 1, which keeps the counter in step with the
        // list even when the load was not started here.
        page = 1;
        adapter.setNewData(data);
    }

    @Override
    public void loadMoreData(List<ARefundBean> data) {
        adapter.addData(data);
    }

    @Override
    public void operaLoadMore(List<ARefundBean> data) {
        // Example with limit 10: 7 items ends load-more; 10 items completes it and moves page from
        // 1 to 2, so the next request fetches the second page.
        if (data.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public ARefundAdapter refreshAdapter() {
        // Returns the same adapter the list uses, not a copy.
        return adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here makes changes made on other screens, such as the refund schedule, show up
        // when this one resumes.
        refreshData();
    }
}
