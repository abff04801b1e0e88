/*
 * Paged orders list filtered by a state value. Attaching shows loading and calls mView.getType()
 * but fetches nothing itself and discards that return value, so the first fetch has to come from a
 * loadData call. Each page is observed on the main thread and bound to the view with RxLife. The
 * refresh flag decides whether a page replaces or extends the list, and any error shows the
 * network error view.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IAllOrdersContract;
import com.callenia.component_user_c.model.AllOrdersModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AllOrdersPresenter extends BasePresenterJv<IAllOrdersContract.View, IAllOrdersContract.Model> implements IAllOrdersContract.Presenter {

    private Context mContext;

    public AllOrdersPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected IAllOrdersContract.Model createModel() {
        return new AllOrdersModel();
    }

    @Override
    public void attachView(IAllOrdersContract.View view) {
        super.attachView(view);

        mView.showLoading();
        mView.getType();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        // Builds the layout manager from the constructor's context, not from getContext().
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData(int page, int pageSize, int state, boolean refresh) {
        // state is sent along with page and pageSize. A refresh replaces the list, otherwise the
        // page is appended, and operaLoadMore sees every page.
        mModel.getOrdersData(page, pageSize, state)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(list -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    if (refresh){
                        mView.setNewData(list);
                        mView.finishRefresh();
                    }else {
                        mView.loadMoreData(list);
                    }
                    mView.operaLoadMore(list);

                }, throwable -> {
                    // Errors skip loadFinish and finishRefresh and reach only showNetError.
                    mView.showNetError();
                });
    }
}
