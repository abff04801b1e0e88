/*
 * Runs the login page's requests and turns their results into app state and screen changes. Both
 * kinds of login, by SMS code and by WeChat code, go through one private login method. A user from
 * either path is therefore stored and the main page opened the same way. Each request is observed
 * on the main thread and tied to the view's lifecycle through RxLife, and any failure only shows
 * its message as a toast.
 */
package com.callenia.component_login.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_login.contract.ILoginContract;
import com.callenia.component_login.model.LoginModel;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenterJv<ILoginContract.View, ILoginContract.Model> implements ILoginContract.Presenter {

    @Override
    protected ILoginContract.Model createModel() {
        return new LoginModel();
    }

    @Override
    public void codeLogin(String phone, String code) {
        login(mModel.codeLogin(phone, code));
    }

    @Override
    public void sendCode(String phone) {
        // A sent code only shows a toast; the countdown the page starts right after the call is
        // not stopped here if sending fails.
        mModel.sendCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    AppToastMgr.Toast(getContext(), "发送验证码成功");
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }

    @Override
    public void wxLogin(String code) {
        login(mModel.wxLogin(code));
    }

    /** A login keeps the user and its token (sent with later requests), then main opens. */
    private void login(Observable<UserModel> request) {
        request.observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    // The user goes into GlobalModel and its token into preferences under
                    // user_token before openMainPage closes this page.
                    GlobalModel.getInstance().setUserModel(getContext(), userModel);
                    AppSharePreferenceMgr.put(getContext(), "user_token", userModel.getToken());
                    mView.openMainPage();
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
