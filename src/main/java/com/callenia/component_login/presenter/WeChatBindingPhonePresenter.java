/*
 * Runs the binding page's two requests: sending an SMS code to the phone, and binding the WeChat
 * account to that phone with the code. A successful binding logs the user in the way the login
 * page does: it stores the user in GlobalModel and its token under user_token, then asks the view
 * to open main. Both requests are observed on the main thread and held to the view's lifecycle by
 * RxLife, and any failure becomes a toast of its message.
 */
package com.callenia.component_login.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_login.contract.IWeChatBindingPhoneContract;
import com.callenia.component_login.model.WeChatBindingPhoneModel;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WeChatBindingPhonePresenter extends BasePresenterJv<IWeChatBindingPhoneContract.View, IWeChatBindingPhoneContract.Model> implements IWeChatBindingPhoneContract.Presenter {

    @Override
    protected IWeChatBindingPhoneContract.Model createModel() {
        return new WeChatBindingPhoneModel();
    }

    @Override
    public void bindingPhone(String phone, String code, String openId, String unionId, String headUrl) {
        // All five values are passed on as given; the model decides which of them reach the
        // server.
        mModel.bindingPhone(phone, code, openId, unionId, headUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    GlobalModel.getInstance().setUserModel(getContext(), userModel);
                    AppSharePreferenceMgr.put(getContext(), "user_token", userModel.getToken());
                    mView.openMainPage();
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }

    @Override
    public void sendCode(String phone) {
        mModel.sendCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    AppToastMgr.Toast(getContext(), "发送验证码成功");
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
