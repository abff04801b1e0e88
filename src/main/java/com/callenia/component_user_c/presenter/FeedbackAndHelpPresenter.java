/*
 * Loads feedback and help data into a four-column grid and submits new feedback. Attaching the
 * view shows the loading state and then calls loadData, whose result or failure switches the view
 * to its content or to the network error state. All callbacks run on the main thread and are bound
 * to the view's lifecycle.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IFeedbackAndHelpContract;
import com.callenia.component_user_c.model.FeedbackAndHelpModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 意见反馈与帮助的P层
 */
public class FeedbackAndHelpPresenter extends BasePresenterJv<IFeedbackAndHelpContract.View, IFeedbackAndHelpContract.Model> implements IFeedbackAndHelpContract.Presenter {

    //声明上下文对象
    private Context mContext;

    /**
     * Kept for the grid layout manager; toasts use getContext() instead.
     */
    public FeedbackAndHelpPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected IFeedbackAndHelpContract.Model createModel() {
        return new FeedbackAndHelpModel();
    }

    //初始化RecyclerView（设置布局）
    @Override
    public void initRecycler(RecyclerView recyclerView) {
        // The span count is fixed here: four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public void attachView(IFeedbackAndHelpContract.View view) {
        super.attachView(view);
        // loadData does not show loading itself, so the loading state appears only for this first
        // load started from attach. A later call to loadData goes from the current screen straight
        // to content or error.
        mView.showLoading();
        loadData();
    }

    //请求数据
    @Override
    public void loadData() {
        mModel.getFeedbackData()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(feedbackAndHelpBean -> {
                    mView.loadFinish();
                    mView.setData(feedbackAndHelpBean);
                }, throwable -> mView.showNetError());
    }

    //提交意见
    @Override
    public void published(String feedbackId, String feedbackDetails) {
        // feedbackId and feedbackDetails are sent as given; the screen closes only on success,
        // otherwise a toast shows the error.
        mModel.addFeedback(feedbackId, feedbackDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    mView.finishActivity();
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }
}
