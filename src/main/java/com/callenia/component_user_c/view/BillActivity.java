/*
 * Shows the user's bill for one month: spending and income totals above a paged list of entries,
 * with a year-month picker to change the month. Every request goes through the presenter's
 * loadData with the month string, the page number, the page size and a flag. The flag is true on
 * refresh paths and false on load-more. Replies come back through setData for the totals and
 * through setNewData or loadMoreData for the rows. They also come through operaLoadMore, which
 * decides whether another page exists and advances page; pull-to-refresh, choosing a month and
 * refreshData all reset page to 1 first.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.BillBean;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.BillAdapter;
import com.callenia.component_user_c.contract.IBillContract;
import com.callenia.component_user_c.presenter.BillPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppDateMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的账单模块
 */
public class BillActivity extends BaseMvpActivity<IBillContract.View, IBillContract.Presenter> implements IBillContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvSelectADate;
    private TextView tvSpending;
    private TextView tvIncome;
    private SmartRefreshLayout refreshView;
    private RecyclerView rlvStoreList;
    private BillAdapter adapter;
    /**
     * Next page to request; it starts at 1 and only operaLoadMore moves it forward, after a full
     * page arrives.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter, and also the threshold operaLoadMore uses to spot the last
     * page.
     */
    private int limit = 10;
    /**
     * Month filter sent with every request, in the form "2021年03月".
     */
    private String dateInfo;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSelectADate.setOnClickListener(this);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, with the flag set to true.
                page = 1;
                mPresenter.loadData(dateInfo, page, limit, true);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .init();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSelectADate = (TextView) findViewById(R.id.tv_select_a_date);
        tvSpending = (TextView) findViewById(R.id.tv_spending);
        tvIncome = (TextView) findViewById(R.id.tv_income);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rlvStoreList = (RecyclerView) findViewById(R.id.rlv_store_list);
        Date date = new Date();
        // One is added to the value parseMm returns to get the month number written into the
        // label.
        int month = AppDateMgr.parseMm(date) + 1;
        // Months 1 to 9 get a leading zero, so month 3 gives "年03月" after the year, the same
        // two-digit form getTime produces for a picked month; months 10 to 12 are written as they
        // are.
        if (month >= 1 && month <= 9) {
            tvSelectADate.setText(AppDateMgr.parseYyyy(date) + "年0" + month + "月");
            dateInfo = AppDateMgr.parseYyyy(date) + "年0" + month + "月";
        } else {
            tvSelectADate.setText(AppDateMgr.parseYyyy(date) + "年" + month + "月");
            dateInfo = AppDateMgr.parseYyyy(date) + "年" + month + "月";
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rlvStoreList);
        initAdapter();
        // loadMore only registers the load-more listener; it sends no request itself.
        loadMore();
    }

    private void initAdapter() {
        // The adapter starts with an empty list; rows arrive later through setNewData and
        // loadMoreData.
        adapter = new BillAdapter(R.layout.item_bill_list, new ArrayList<BillBean.DetailMessageBean>());
        rlvStoreList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends whatever page currently holds, with the flag set to false, so it asks for
                // the page after the last full one.
                mPresenter.loadData(dateInfo, page, limit, false);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Shows the full-screen loading view, then reloads page 1 of the selected month.
        showLoading();
        page = 1;
        mPresenter.loadData(dateInfo, page, limit, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bill;
    }

    @Override
    public IBillContract.Presenter createPresenter() {
        return new BillPresenter(this);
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
    public void setData(BillBean billBean) {
        // The totals are shown exactly as the bean returns them, after the labels and a currency
        // sign.
        tvSpending.setText("支出 ￥" + billBean.getTotalPay());
        tvIncome.setText("收入 ￥" + billBean.getTotalIncome());
    }

    @Override
    public void setNewData(List<BillBean.DetailMessageBean> detailMessageBeans) {
        // Replaces the whole list; loadMoreData below appends instead.
        adapter.setNewData(detailMessageBeans);
    }

    @Override
    public void loadMoreData(List<BillBean.DetailMessageBean> detailMessageBeans) {
        adapter.addData(detailMessageBeans);
    }

    @Override
    public void operaLoadMore(List<BillBean.DetailMessageBean> detailMessageBeans) {
        // A page shorter than limit is the last one. With limit 10, a reply of 7 rows ends loading
        // more and page stays where it is. A reply of 10 rows completes this load and page goes
        // from 1 to 2 for the next request; an empty reply also ends loading more.
        if (detailMessageBeans.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public IBillContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_select_a_date) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months count from 0, so the month argument 1 here is February, not January.
            startDate.set(2020, 1, 1);//需要设置开始时间，不然默认是当前时间
            Date date = new Date();
            // The range ends at today and the picker opens on it, so no future month can be
            // chosen.
            endDate.set(AppDateMgr.parseYyyy(date), AppDateMgr.parseMm(date), AppDateMgr.parseDd(date));
            TimePickerView pickerView = new TimePickerBuilder(BillActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label and dateInfo both come from getTime, so they keep the same form
                    // that initView writes.
                    tvSelectADate.setText(getTime(date));
                    dateInfo = getTime(date);
                    // Choosing a month starts over at page 1 with the flag set to true.
                    page = 1;
                    mPresenter.loadData(getTime(date), 1, limit, true);
                }
            })
                    //选中项文字颜色
                    .setTextColorCenter(getResources().getColor(R.color.black))
                    //滚轮文字大小
                    .setContentTextSize(18)
                    //设置取消与确定按钮大小
                    .setSubCalSize(18)
                    //时间选中项
                    .setDate(endDate)
                    //设置时间范围
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "", "", "", "")
                    //设置年月日时分秒的显示与否
                    .setType(new boolean[]{true, true, false, false, false, false})
                    //确定与取消按钮颜色
                    .setSubmitColor(getResources().getColor(R.color.cFB4A4A))
                    .setCancelColor(getResources().getColor(R.color.c828282))
                    .build();
            pickerView.show();
        }
    }

    /**
     * Year and two-digit month, e.g. 15 March 2021 gives "2021年03月".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        // A new formatter is built on each call and uses the device's default locale.
        return format.format(date);
    }
}
