/*
 * Loads one month of bill records into a vertical list and moves the view between its loading,
 * content and error states. As soon as the view attaches, it requests page 1 with 10 records for
 * the current month as a refresh. Each result passes through loadData, which either replaces the
 * list (refresh) or appends to it (load more), then gives the same detail list to operaLoadMore.
 * The model does the network work, and the callbacks run on the main thread, bound to the view's
 * lifecycle.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IBillContract;
import com.callenia.component_user_c.model.BillModel;
import com.jingewenku.abrahamcaijin.commonutil.AppDateMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;

/**
 * @Description 账单P层
 */
public class BillPresenter extends BasePresenterJv<IBillContract.View, IBillContract.Model> implements IBillContract.Presenter {

    //声明上下文
    private Context mContext;

    /**
     * The context is kept only to build the list's layout manager.
     */
    public BillPresenter(Context mContext) {
        this.mContext = mContext;
    }

    //创建M层对象
    @Override
    protected IBillContract.Model createModel() {
        return new BillModel();
    }

    @Override
    public void attachView(IBillContract.View view) {
        super.attachView(view);
        mView.showLoading();

        Date date = new Date();
        // The month from AppDateMgr is shifted up by one before formatting; for example, a value
        // of 2 becomes 3 and is padded to "03月", while 11 stays "11月".
        int date_m = AppDateMgr.parseMm(date) + 1;
        if (date_m >= 1 && date_m <= 9) {
            // Single-digit months get a leading zero, so the month key always has two digits.
            loadData(AppDateMgr.parseYyyy(date) + "年" + "0" + (date_m) + "月", 1, 10, true);
        } else {
            loadData(AppDateMgr.parseYyyy(date) + "年" + (date_m) + "月", 1, 10, true);
        }
    }

    /**
     * 初始化RecyclerView（设置布局）
     * @param recyclerView RecyclerView对象
     */
    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 加载数据（刷新，加载更多）
     * @param month     年份和月份
     * @param pageStart 当前页数
     * @param pageSize  每页加载条目数
     * @param isRefresh 是否为刷新
     */
    @Override
    public void loadData(String month, int pageStart, int pageSize, boolean isRefresh) {
        // On success, the loading state is cleared and the whole bean is shown before the list
        // changes; on failure, only the network error state is shown.
        mModel.getMessage(month, pageStart, pageSize)  //M层请求网络
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(billBean -> {
                    KLog.e("请求成功");
                    mView.loadFinish();  //设置加载状态为隐藏
                    mView.setData(billBean);  //设置显示的消息
                    if (isRefresh) {   //刷新
                        mView.setNewData(billBean.getDetailMessage());
                        mView.finishRefresh();
                    } else {  //加载更多
                        mView.loadMoreData(billBean.getDetailMessage());
                    }
                    mView.operaLoadMore(billBean.getDetailMessage());
                }, throwable -> mView.showNetError());  //请求失败，改变加载状态
    }
}
