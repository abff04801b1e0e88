/*
 * Shows one tab of the user's orders as a paged list, with the order type taken from the arguments
 * that newInstance sets. page and limit drive paging. A refresh, a pull-to-refresh or getType()
 * requests page 1 with the replace flag set, and the adapter's load-more listener requests the
 * current page to append. The presenter answers through setNewData, loadMoreData, operaLoadMore
 * and finishRefresh. Item taps open order detail or evaluation through the CC component bus, and
 * each of these taps is checked with ClickUtils.isFastClick.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.model.usermodel.AllOrderBean;
import com.callenia.common_base.utils.ClickUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.AllOrdersAdapter;
import com.callenia.component_user_c.contract.IAllOrdersContract;
import com.callenia.component_user_c.presenter.AllOrdersPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersFragment extends BaseMvpFragment<IAllOrdersContract.View,
                         IAllOrdersContract.Presenter> implements IAllOrdersContract.View {

    private final static String THE_ORDER_TYPE = "the_order_type";
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;
    /**
     * The page number the next load-more request asks for. It is reset to 1 by every full reload
     * and moved forward in operaLoadMore after a full page.
     */
    private int page = 1;
    /**
     * Page size; a returned page shorter than this ends load-more.
     */
    private int limit = 10;
    private AllOrdersAdapter allOrdersAdapter;
    /**
     * Stays 0 until getType() reads the argument, so any load made before that uses type 0.
     */
    private int theOrderType;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refreshView = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        rvWeight = (RecyclerView) view.findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        initAdapter();
        // Must come after initAdapter, because it attaches the listener to the adapter created
        // there.
        loadMore();
    }

    private void loadMore() {
        allOrdersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current page with replace set to false; page itself only moves forward
                // later, in operaLoadMore.
                mPresenter.loadData(page, limit, theOrderType, false);
            }
        });
    }

    private void initAdapter() {
        allOrdersAdapter = new AllOrdersAdapter(new ArrayList<>());
        rvWeight.setAdapter(allOrdersAdapter);
        allOrdersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllOrderBean allOrderBean = (AllOrderBean) adapter.getData().get(position);
                // GOOD rows read their order id from orderGoodsBean, while OPERATE rows use
                // allOrderHeadBean, so each branch checks the row type before reading its field.
                if (allOrderBean.getItemType() == AllOrderBean.GOOD && ClickUtils.isFastClick()){
                    CC.obtainBuilder("ComponentUserC")
                            .setActionName("whowen://user/orderdetail")
                            .addParam("orderId", allOrderBean.orderGoodsBean.getOrderId())
                            .build()
                            .call();
                }
            }
        });
        allOrdersAdapter.setEmptyView(getEmptyView());
        allOrdersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllOrderBean allOrderBean = (AllOrderBean) adapter.getData().get(position);
                if (allOrderBean.getItemType() == AllOrderBean.OPERATE){
                    // Of an operation row's buttons, the red-edged one opens evaluation and the
                    // red one opens order detail, both for the order in allOrderHeadBean.
                    if (view.getId() == R.id.tv_red_edge_btn_state){
                        if (ClickUtils.isFastClick()) {
                            CC.obtainBuilder("ComponentUserC")
                                    .setActionName("whowen://user/evaluate")
                                    .addParam("orderId", allOrderBean.allOrderHeadBean.getOrderId())
                                    .build()
                                    .call();
                        }
                    }else if (view.getId() == R.id.tv_red_btn_state){
                        if (allOrderBean.getItemType() == AllOrderBean.OPERATE && ClickUtils.isFastClick()){
                            CC.obtainBuilder("ComponentUserC")
                                    .setActionName("whowen://user/orderdetail")
                                    .addParam("orderId", allOrderBean.allOrderHeadBean.getOrderId())
                                    .build()
                                    .call();
                        }
                    }
                }
            }
        });
    }

    private View getEmptyView() {
        return View.inflate(getActivity(), R.layout.view_empty, null);
    }


    /**
     * Stores the type under THE_ORDER_TYPE. getType() reads it back, and without arguments it
     * starts no load.
     */
    public static AllOrdersFragment newInstance(int theOrderType) {
        AllOrdersFragment fragment = new AllOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(THE_ORDER_TYPE, theOrderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 // Pull-to-refresh starts again from page 1 and replaces the list.
                 page =1;
                 mPresenter.loadData(page, limit, theOrderType, true);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Runs from onResume, so every return to the fragment shows the loading view and reloads
        // page 1.
        showLoading();
        page =1;
        mPresenter.loadData(page, limit, theOrderType, true);
    }

    @Override
    public IAllOrdersContract.Presenter createPresenter() {
        return new AllOrdersPresenter(mActivity);
    }


    @Override
    public void getType() {
        if (getArguments() != null){
            theOrderType = getArguments().getInt(THE_ORDER_TYPE);
            page =1;
            mPresenter.loadData(page, limit, theOrderType, true);
            KLog.e(theOrderType);
        }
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
    public void setNewData(List<AllOrderBean> allOrderBeans) {
        // Sets page back to 1 again when the presenter delivers a replacement list.
        page = 1;
        allOrdersAdapter.setNewData(allOrderBeans);
    }

    @Override
    public void loadMoreData(List<AllOrderBean> allOrderBeans) {
        allOrdersAdapter.addData(allOrderBeans);
    }

    @Override
    public void operaLoadMore(List<AllOrderBean> allOrderBeans) {
        // Example with limit 10: a reply of 10 items keeps load-more open and moves page from 1 to
        // 2, while a reply of 7 marks the end and leaves page unchanged.
        if (allOrderBeans.size() < limit) {
            allOrdersAdapter.loadMoreEnd();
        } else {
            allOrdersAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public IAllOrdersContract.View createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {

    }


}
