/*
 * Loads account-and-security data as soon as the view attaches, then handles a code flow. sendCode
 * requests a code for a phone number and, on success, shows a dialog and a toast. verifyCode
 * submits the entered code and, on success, starts the next screen through the view. Every call
 * observes on the main thread, is tied to the view through RxLife, and reports any error as a
 * toast of the throwable's message.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IAccountAndSecurityContract;
import com.callenia.component_user_c.model.AccountAndSecurityModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountAndSecurityPresenter extends BasePresenterJv<IAccountAndSecurityContract.View, IAccountAndSecurityContract.Model> implements IAccountAndSecurityContract.Presenter {

    @Override
    protected IAccountAndSecurityContract.Model createModel() {
        return new AccountAndSecurityModel();
    }

    @Override
    public void attachView(IAccountAndSecurityContract.View view) {
        super.attachView(view);
        loadData(true);
    }

    @Override
    public void loadData(boolean showDialog) {
        mModel.setAccountAndSecurity()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(accountAndSecurityBean -> mView.setData(accountAndSecurityBean),
                        throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));

    }

    @Override
    public void sendCode(String userPhone) {
        mModel.sendCode(userPhone).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {
                    // The dialog opens only after the send succeeds; a failed send leaves it
                    // closed and shows the error toast instead.
                    mView.showDialog();
                    AppToastMgr.Toast(getContext(), "发送验证码成功");
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }

    @Override
    public void verifyCode(String validateCodeVerification) {
        mModel.verifyCode(validateCodeVerification)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {
                    mView.startIntent();
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }
}
