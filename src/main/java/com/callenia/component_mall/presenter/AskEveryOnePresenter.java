/*
 * Drives a paged question-and-answer list for one goods item and the posting of new questions,
 * between an IAskEveryOneContract view and an AskEveryOneModel. attachView only puts the view into
 * its loading state. The view then asks getQaList for pages, and isRefresh decides whether a page
 * replaces the list or is appended to it. Model results are observed on the Android main thread
 * and bound to the view through RxLife, so every view call runs on the UI thread. A committed
 * question makes the view refresh; the new item is not inserted locally.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IAskEveryOneContract;
import com.callenia.component_mall.model.AskEveryOneModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AskEveryOnePresenter extends BasePresenterJv<IAskEveryOneContract.View,IAskEveryOneContract.Model> implements IAskEveryOneContract.Presenter {

    /**
     * Context used both to build the layout manager and to show toasts; it is held for the
     * presenter's lifetime.
     */
    private Context context;


    public AskEveryOnePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IAskEveryOneContract.Model createModel() {
        return new AskEveryOneModel();
    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        // Vertical single-column list layout for the question rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void attachView(IAskEveryOneContract.View view) {
        super.attachView(view);
        // Runs after super.attachView so the base class has the view before mView is used. No
        // request is made here, so the view must call getQaList itself to load the first page.
        mView.loading();
    }

    @Override
    public void getQaList(String goodsId, int page, int rows, boolean isRefresh) {
        // page and rows go to the model unchanged. On success loadfinish always runs first, then
        // the page either replaces the list (refresh) or extends it, and operaLoadMore gets the
        // same page data in both cases.
        mModel.getQaList( goodsId,  page,  rows)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(pageList -> {
                    mView.loadfinish();
                    if(isRefresh){
                        mView.finishRefresh();
                        mView.setNewData(pageList.getDatas());
                    }else {
                        mView.loadMoreData(pageList.getDatas());
                    }
                    mView.operaLoadMore(pageList.getDatas());
                },throwable -> {
                    // On failure the view shows its error state and the throwable's message is
                    // toasted. A refresh ends pull-to-refresh here too.
                    if (isRefresh) {
                        mView.finishRefresh();
                    }
                    mView.loaderror();
                    AppToastMgr.Toast(context,throwable.getMessage());
                });


    }

    @Override
    public void commitQuestion(String productId, String qaType, String qaInfo) {

        mModel.commitQuestion( productId,  qaType,  qaInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {

                   // The result value is not read; any success only asks the view to refresh. A
                   // failure toasts the message and leaves the view state as it was.
                   mView.refresh();

                },throwable -> {
                    AppToastMgr.Toast(context,throwable.getMessage());
                });

    }
}
