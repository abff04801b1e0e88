/*
 * Presenter for a vertical list screen. It gives the RecyclerView a vertical linear layout. On
 * loadData it asks the model for page data of the given type and hands the result to the view. The
 * view shows its loading state first. On success it is told that loading and refresh are done and
 * then gets the new list; on failure it shows its error state.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IActiveListContract;
import com.callenia.component_main.model.ActiveListModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActiveListPresenter extends BasePresenterJv<IActiveListContract.View, IActiveListContract.Model> implements IActiveListContract.Presenter {

    private Context context;

    public ActiveListPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IActiveListContract.Model createModel() {
        return new ActiveListModel();
    }

    @Override
    public void attachView(IActiveListContract.View view) {
        super.attachView(view);
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        // The layout manager is built from the context passed to the constructor. No adapter is
        // set here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData(boolean refresh, String type) {
        mView.showLoading();
        // Results are observed on the main thread so the view callbacks can update UI, and not
        // after the screen is gone.
        mModel.getHomePageData(type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    KLog.e("请求成功");
                    // Both loadFinish and finishRefresh run before setNewData, so the loading and
                    // pull-to-refresh states end before the list is replaced.
                    mView.loadFinish();
                    mView.finishRefresh();
                    mView.setNewData(data);
                }, throwable -> {
                    mView.loadError();
                    throwable.printStackTrace();
                });
    }

}
