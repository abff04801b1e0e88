/*
 * Backs an identity-check screen: on attach it fetches the user's name data and passes it to
 * setUserInfo. getCompareMessage sends the entered real name and ID card number to the model for
 * comparison. Both results arrive on the main thread, bound to the view by RxLife, and both
 * failures show the error message as a toast.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IVerifyMyIdentityContract;
import com.callenia.component_user_c.model.VerifyMyIdentityModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyMyIdentityPresenter extends BasePresenterJv<IVerifyMyIdentityContract.View, IVerifyMyIdentityContract.Model> implements IVerifyMyIdentityContract.Presenter {

    @Override
    protected IVerifyMyIdentityContract.Model createModel() {
        return new VerifyMyIdentityModel();
    }

    @Override
    public void attachView(IVerifyMyIdentityContract.View view) {
        super.attachView(view);
        getName();
    }

    @Override
    public void getCompareMessage(String realName, String idCard) {
        mModel.getCompareMessage(realName, idCard)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    // Only success matters here: the returned data is ignored and the view is told
                    // the check passed.
                    mView.comfimSuccess();
                }, e -> {
                    AppToastMgr.Toast(getContext(), e.getMessage());
                });
    }

    @Override
    public void getName() {
        mModel.getName()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(bean -> {
                    mView.setUserInfo(bean);
                },e->{
                    AppToastMgr.Toast(getContext(), e.getMessage());
                });
    }
}
