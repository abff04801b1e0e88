/*
 * Sends the entered real name and card number to the model's identity request and hands the
 * certify URL from the response to the view's setUrl. The result is moved to the main thread and
 * tied to the view's lifecycle with RxLife; a failure only shows a toast with the error message.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IRealNameAuthenticationOneContract;
import com.callenia.component_user_c.model.RealNameAuthenticationOneModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RealNameAuthenticationOnePresenter extends BasePresenterJv<IRealNameAuthenticationOneContract.View, IRealNameAuthenticationOneContract.Model>
implements IRealNameAuthenticationOneContract.Presenter{
    @Override
    protected IRealNameAuthenticationOneContract.Model createModel() {
        return new RealNameAuthenticationOneModel();
    }

    @Override
    public void updateCard(String realName, String userCard) {
        mModel.identity(realName,userCard)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(autoCertifyBean -> mView.setUrl(autoCertifyBean.getCertifyUrl()),
                        throwable -> AppToastMgr.Toast(getContext(),throwable.getMessage()));
    }
}
