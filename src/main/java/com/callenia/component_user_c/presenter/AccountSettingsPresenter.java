/*
 * Handles WeChat binding for account settings. The auth code goes to the model; on success the
 * view's bindWeChat callback runs on the main thread, and a failure becomes a toast with the error
 * message. Observation is tied to the view with RxLife.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IAccountSettingsContract;
import com.callenia.component_user_c.model.AccountSettingsModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountSettingsPresenter extends BasePresenterJv<IAccountSettingsContract.View, IAccountSettingsContract.Model> implements IAccountSettingsContract.Presenter {

    @Override
    protected IAccountSettingsContract.Model createModel() {
        return new AccountSettingsModel();
    }

    @Override
    public void bindWeChat(String bindingAuthcode) {
        mModel.bindWeChat(bindingAuthcode)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {
                    // The success value s is dropped, and the view is only told that binding
                    // finished.
                    mView.bindWeChat();
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }
}
