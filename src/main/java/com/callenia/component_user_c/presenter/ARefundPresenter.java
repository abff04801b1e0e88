/*
 * Drives a paged refund list. Attaching the view shows loading and fetches page 1 with 10 rows;
 * later loads go through loadData, where the refresh flag chooses between replacing and appending.
 * Results are observed on the main thread and tied to the view through RxLife. Deleting an order
 * reloads page 1 as a refresh and then notifies the adapter.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IARefundContract;
import com.callenia.component_user_c.model.ARefundModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ARefundPresenter extends BasePresenterJv<IARefundContract.View, IARefundContract.Model> implements IARefundContract.Presenter {

    private Context mContext;

    public ARefundPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected IARefundContract.Model createModel() {
        return new ARefundModel();
    }

    @Override
    public void attachView(IARefundContract.View view) {
        super.attachView(view);

        mView.showLoading();
        // Page 1 with size 10 is the starting point, and deleteTheOrder repeats these same
        // numbers, so a different page size has to be changed in both places.
        loadData(1,10,true);
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData(int page, int pageSize, boolean refresh) {
        mModel.getARefundData(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(list -> {
                    KLog.e("请求成功");
                    // loadFinish runs on every success, and operaLoadMore receives each page's raw
                    // list whether it was refreshed or appended.
                    mView.loadFinish();
                    if (refresh){
                        mView.setNewData(list);
                        mView.finishRefresh();
                    }else {
                        mView.loadMoreData(list);
                    }
                    mView.operaLoadMore(list);

                }, throwable -> {
                    // Any failure, on refresh or load-more, ends in the network error view.
                    mView.showNetError();
                });
    }

    @Override
    public void deleteTheOrder(String id) {
        mModel.deleteTheOrder(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {
                    loadData(1,10,true);
                    // This runs right after loadData is started, before the new page arrives, so
                    // it redraws the adapter's current contents; the fresh list comes later
                    // through setNewData.
                    mView.refreshAdapter().notifyDataSetChanged();
                }, throwable ->{
                    // The toast uses getContext(), not the mContext passed to the constructor.
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }
}
