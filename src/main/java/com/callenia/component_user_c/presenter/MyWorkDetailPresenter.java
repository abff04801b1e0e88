/*
 * Supports the work-detail screen. Attaching the view sets up its video view and then its view
 * pager, with no data request. toTotalWork reports a work id and a status to the server through
 * the model. The outcome, success or failure, is only logged, and nothing is shown to the user.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IMyWorkDetailContract;
import com.callenia.component_user_c.model.MyWorkDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 我的作品详情的P层
 */
public class MyWorkDetailPresenter extends BasePresenterJv<IMyWorkDetailContract.View, IMyWorkDetailContract.Model> implements IMyWorkDetailContract.Presenter {

    //声明上下文对象
    private Context context;

    public MyWorkDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IMyWorkDetailContract.Model createModel() {
        return new MyWorkDetailModel();
    }

    @Override
    public void attachView(IMyWorkDetailContract.View view) {
        // The video view is prepared before the pager, and neither step waits on any network
        // result.
        super.attachView(view);
        mView.initVideoView();
        mView.initViewPager();
    }

    @Override
    public void toTotalWork(String workId, int status) {
        // Because both outcomes only write a log line, callers get no signal about whether the
        // report was recorded.
        mModel.toTotalWork(workId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> KLog.i("上报成功"), throwable -> KLog.i("上报失败"));
    }
}
