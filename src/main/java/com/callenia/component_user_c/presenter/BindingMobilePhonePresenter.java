/*
 * Drives the bind-new-phone screen. One call sends an SMS code to a number, and the other submits
 * the new number together with that code. Both go through the model, report back on the main
 * thread and stop when the view's lifecycle ends.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IBindingMobilePhoneContract;
import com.callenia.component_user_c.model.BindingMobilePhoneModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 绑定新手机的P层
 */
public class BindingMobilePhonePresenter extends BasePresenterJv<IBindingMobilePhoneContract.View, IBindingMobilePhoneContract.Model> implements IBindingMobilePhoneContract.Presenter {

    @Override
    protected IBindingMobilePhoneContract.Model createModel() {
        return new BindingMobilePhoneModel();
    }

    //发送短信验证码
    @Override
    public void sendCode(String mobile) {
        // Success only shows a toast, and the screen stays open. Failure uses the error's message
        // as the toast text.
        mModel.sendCode(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    AppToastMgr.Toast(getContext(), "发送验证码成功");
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }

    //更换新手机号
    @Override
    public void replaceNewPhone(String newPhone, String code) {
        mModel.replaceNewPhone(newPhone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    // The screen closes only when the server accepts the change; any failure
                    // leaves it open and toasts the error message.
                    mView.finishActivity();
                }, throwable -> {
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }
}
