/*
 * Sends the reset request for the reset page and reports the server's answer. The request takes no
 * input from the page. Every answer the server returns is shown as a toast of its msg, and a
 * failed call shows the error message.
 */
package com.callenia.component_login.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_login.contract.IToResetYourPasswordContract;
import com.callenia.component_login.model.ToResetYourPasswordModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToResetYourPasswordPresenter extends BasePresenterJv<IToResetYourPasswordContract.View, IToResetYourPasswordContract.Model> implements IToResetYourPasswordContract.Presenter {

    @Override
    protected IToResetYourPasswordContract.Model createModel() {
        return new ToResetYourPasswordModel();
    }

    @Override
    public void requestData() {
        mModel.getToResetYourPassword()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(response -> {
                    AppToastMgr.Toast(getContext(), response.getMsg());
                    // Only code 8000 closes the page; with any other code the toast still appears
                    // and the page stays open for another try.
                    if (response.getCode() == 8000) {
                        mView.pageFinish();
                    }
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
