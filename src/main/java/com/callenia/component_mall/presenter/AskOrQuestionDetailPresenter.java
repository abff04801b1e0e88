/*
 * Loads one question with its answers by id and posts answers to it, between an
 * IAskOrQuestionDetailContract view and an AskOrQuestionDetailModel. Attaching the view shows
 * loading and immediately fetches the detail for the id the view supplies, so the view must be
 * able to return that id at the moment it attaches. Both requests deliver on the main thread and
 * are bound to the view through RxLife. A successful answer post asks the view to refresh.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IAskOrQuestionDetailContract;
import com.callenia.component_mall.model.AskOrQuestionDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AskOrQuestionDetailPresenter extends BasePresenterJv<IAskOrQuestionDetailContract.View,IAskOrQuestionDetailContract.Model> implements IAskOrQuestionDetailContract.Presenter {

    private Context context;

    public AskOrQuestionDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IAskOrQuestionDetailContract.Model createModel() {
        return new AskOrQuestionDetailModel();
    }

    @Override
    public void attachView(IAskOrQuestionDetailContract.View view) {
        super.attachView(view);

        mView.loading();

        // mView.getQuestionAnswerId() is read during attach and passed straight to the model.
        getQAInfo(mView.getQuestionAnswerId());

    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void getQAInfo(String questionAnswerId) {

        mModel.getQAInfo(questionAnswerId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(productQaDetailBean -> {
                    // loadFinish comes before setData so the loading state is cleared before the
                    // detail bean is shown. On failure the error state replaces it and the message
                    // is toasted.
                    mView.loadFinish();
                    mView.setData(productQaDetailBean);
                },throwable -> {
                    mView.loadError();
                    AppToastMgr.Toast(context,throwable.getMessage());
                });

    }

    @Override
    public void commitAnswer(String productId, String qaType, String qaInfo, String qaParentId) {

        // All four strings go to the model unchanged. Only success or failure matters here, since
        // the result value is not read.
        mModel.commitAnswer( productId,  qaType,  qaInfo,  qaParentId)

                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {

                   mView.refresh();

                },throwable -> {
                    AppToastMgr.Toast(context,throwable.getMessage());
                });
    }
}
