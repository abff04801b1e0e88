/*
 * Fetches certification review information for the attached view and reports the loading, finished
 * and error states to it. The type comes from the view's setType(), which is read when the view
 * attaches.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.ICertificationAuditContract;
import com.callenia.component_user_c.model.CertificationAuditModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 认证审核P层
 */
public class CertificationAuditPresenter extends BasePresenterJv<ICertificationAuditContract.View, ICertificationAuditContract.Model> implements ICertificationAuditContract.Presenter {

    @Override
    protected ICertificationAuditContract.Model createModel() {
        return new CertificationAuditModel();
    }

    @Override
    public void attachView(ICertificationAuditContract.View view) {
        super.attachView(view);
        // A type of 2 skips the request entirely, so that view gets no loading state and no data
        // from attach.
        if (mView.setType() != 2) {
            getCommitMessage(mView.setType());
        }
    }

    //请求认证信息
    @Override
    public void getCommitMessage(int type) {
        // Loading is shown before the request. Success clears it and passes the bean on; failure
        // switches to loadError instead.
        mView.loading();
        mModel.getCommitMessage(type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(certificationAuditBean -> {
                    mView.loadedFinish();
                    mView.getCommitMessage(certificationAuditBean);
                }, throwable -> mView.loadError());
    }
}
