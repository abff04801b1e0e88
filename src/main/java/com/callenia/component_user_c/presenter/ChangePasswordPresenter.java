/*
 * Handles two password calls for the screen: confirmPassword checks the entered password, and
 * setPassword submits a password with a status string. Each result returns to the view on the main
 * thread. The context passed in is used only for error toasts.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IChangePasswordContract;
import com.callenia.component_user_c.model.ChangePasswordModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 修改登录密码的P层
 */
public class ChangePasswordPresenter extends BasePresenterJv<IChangePasswordContract.View, IChangePasswordContract.Model> implements IChangePasswordContract.Presenter {

    //声明上下文对象
    private Context context;

    public ChangePasswordPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IChangePasswordContract.Model createModel() {
        return new ChangePasswordModel();
    }

    //修改登录密码
    @Override
    public void setPassword(String paymentPassword, String status) {
        // Both arguments go to the model unchanged. A failure is reported only as a toast showing
        // the error's message.
        mModel.setPassword(paymentPassword, status)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    mView.setSuccess();
                }, throwable -> AppToastMgr.Toast(context,throwable.getMessage()));
    }

    //鉴权验证
    @Override
    public void confirmPassword(String password) {
        // Failure calls comfirmFaild on the view instead of toasting, so the view decides how a
        // rejected password is shown.
        mModel.confirmPassword(password)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    mView.comfirmSuccess();
                }, throwable -> mView.comfirmFaild());
    }
}
