/*
 * Presenter for the recommended video feed. On attach it has the view read its type, set up the
 * video player and pager, and show a loading state; data is fetched only when loadData is called.
 * loadData sends the paging values to the model and sends the result down either a refresh path or
 * a load-more path. toTotalWork sends a work id and type through the model and only logs the
 * outcome.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IRecommendVideoContract;
import com.callenia.component_main.model.RecommendVideoModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecommendVideoPresenter extends BasePresenterJv<IRecommendVideoContract.View, IRecommendVideoContract.Model> implements IRecommendVideoContract.Presenter {
    public Context context;

    public RecommendVideoPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IRecommendVideoContract.Model createModel() {
        // This model, unlike the others in these presenters, is given the context from the
        // constructor.
        return new RecommendVideoModel(context);
    }

    @Override
    public void attachView(IRecommendVideoContract.View view) {
        super.attachView(view);
        KLog.e("初始化执行");
        mView.getType();
        mView.initVideoView();
        mView.initViewPager();
        mView.showLoadIng();
    }

    /**
     * 请求数据
     *
     * @param keyword
     * @param page       下标
     * @param limit      每页请求量
     * @param isFirstRequest
     * @param isFresh    是否刷新
     */
    @Override
    public void loadData(String keyword, int page, int limit, int isFirstRequest, boolean isFresh) {
        mModel.getData(keyword, page, limit, isFirstRequest, isFresh)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    // isFresh is passed to the model and also picks the view path: on refresh,
                    // finishRefresh then setData; otherwise loadData.
                    if (isFresh) {
                        mView.finishRefresh();
                        mView.setData(data);
                    } else {
                        mView.loadData(data);
                    }
                }, throwable -> {
                    mView.showNetError();
                    // Besides the error view, the throwable's raw message is toasted using the
                    // base presenter's context.
                    AppToastMgr.shortToast(getContext(), throwable.getMessage());
                });
    }

    @Override
    public void toTotalWork(String workId, int type) {
        mModel.toTotalWork(workId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    KLog.i("上报成功");
                }, throwable -> {
                    KLog.i("上报失败");
                });
    }

}
